/*
 * Holds one overlay entry for a video as a plain serializable bean: a timed pop-up video with
 * position, duration and link data, a text bubble with its own link, and goods fields such as
 * price, discount, unit and id. Callers fill it through setters after the no-argument constructor
 * and read it back through getters. No method validates, converts or links one field to another.
 * Object fields stay null until set, while discount is a primitive and starts at 0.0f.
 */
package com.alnolin.discover.http.protocol.video.model;

import java.io.Serializable;

/**
 * 视频广告以及商品显示信息（IVA）
 */
public class IVAInfoList implements Serializable
{

    private Integer ivaVideoTime;                               // 视频播放的时间
    private Float ivaVideoX;                                    // 弹出视频的左上角横坐标
    private Float ivaVideoY;                                    // 弹出视频的左上角纵坐标
    private Long duration;                                      // 弹出视频持续时间
    private String linkMode1;                                   // 弹出视频链接方式
    private String description1;                                // 弹出视频的描述
    private String ivaUrl1;                                     // 弹出视频的地址
    private String ivaLink1;                                    // 弹出视频的链接
    private String title;                                       // 气泡的标题
    private String content;                                     // 气泡的内容
    private String linkMode;                                    // 链接方式
    private String describe;                                    // 气泡的描述
    private String advertUrl;                                   // 点击气泡跳转地址
    private String advertLink;                                  // 点击气泡的链接
    private Float price;                                        // 商品的价格
    /**
     * Primitive, unlike the boxed price beside it, so it can never be null and reads as 0.0f when
     * no value was set.
     */
    private float discount;                                     // 商品折扣值
    private Long goodsId;                                       // 商品ID
    /**
     * Boxed type code with no checks or accepted range here; null until setIVAType is called.
     */
    private Integer IVAType;

    /**
     * Sets nothing: every boxed or String field starts null and discount starts at 0.0f, so each
     * value must arrive through its setter.
     */
    public IVAInfoList()
    {
    }

    @Override
    public String toString()
    {
        // Concatenates the fields from ivaVideoTime to IVAType in declaration order; null fields
        // print as the word null, and ivaVideoX and ivaVideoY are wrapped in single quotes like
        // the strings even though they are Float.
        return "IVAInfoList{" +
                "ivaVideoTime=" + ivaVideoTime +
                ", ivaVideoX='" + ivaVideoX + '\'' +
                ", ivaVideoY='" + ivaVideoY + '\'' +
                ", duration=" + duration +
                ", linkMode1='" + linkMode1 + '\'' +
                ", description1='" + description1 + '\'' +
                ", ivaUrl1='" + ivaUrl1 + '\'' +
                ", ivaLink1='" + ivaLink1 + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", linkMode='" + linkMode + '\'' +
                ", describe='" + describe + '\'' +
                ", advertUrl='" + advertUrl + '\'' +
                ", advertLink='" + advertLink + '\'' +
                ", price=" + price +
                ", discount=" + discount +
                ", goodsId=" + goodsId +
                ", IVAType=" + IVAType +
                '}';
    }

    public Integer getIVAType()
    {
        return IVAType;
    }

    public void setIVAType(Integer IVAType)
    {
        this.IVAType = IVAType;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    /**
     * Declared after its accessors, which changes nothing in Java; it is a plain String, null
     * until setUnit is called.
     */
    private String unit;

    public Long getGoodsId()
    {
        return goodsId;
    }

    public void setGoodsId(Long goodsId)
    {
        this.goodsId = goodsId;
    }

    public Float getIvaVideoY()
    {
        return ivaVideoY;
    }

    public void setIvaVideoY(Float ivaVideoY)
    {
        this.ivaVideoY = ivaVideoY;
    }

    public Long getDuration()
    {
        return duration;
    }

    public void setDuration(Long duration)
    {
        this.duration = duration;
    }

    public String getLinkMode1()
    {
        return linkMode1;
    }

    public void setLinkMode1(String linkMode1)
    {
        this.linkMode1 = linkMode1;
    }

    public String getDescription1()
    {
        return description1;
    }

    public void setDescription1(String description1)
    {
        this.description1 = description1;
    }

    public String getIvaUrl1()
    {
        return ivaUrl1;
    }

    public void setIvaUrl1(String ivaUrl1)
    {
        this.ivaUrl1 = ivaUrl1;
    }

    public String getIvaLink1()
    {
        return ivaLink1;
    }

    public void setIvaLink1(String ivaLink1)
    {
        this.ivaLink1 = ivaLink1;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getLinkMode()
    {
        return linkMode;
    }

    public void setLinkMode(String linkMode)
    {
        this.linkMode = linkMode;
    }

    public String getDescribe()
    {
        return describe;
    }

    public void setDescribe(String describe)
    {
        this.describe = describe;
    }

    public String getAdvertUrl()
    {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl)
    {
        this.advertUrl = advertUrl;
    }

    public String getAdvertLink()
    {
        return advertLink;
    }

    public void setAdvertLink(String advertLink)
    {
        this.advertLink = advertLink;
    }

    /**
     * May return null; unboxing it in arithmetic such as price * discount throws
     * NullPointerException when no price was set.
     */
    public Float getPrice()
    {
        return price;
    }

    public void setPrice(Float price)
    {
        this.price = price;
    }

    /**
     * Returns the primitive, so a caller cannot tell an unset discount from an explicit 0.0f.
     */
    public float getDiscount()
    {
        return discount;
    }

    public void setDiscount(float discount)
    {
        this.discount = discount;
    }

    /**
     * Boxed play-time value, null until set; unboxing it into an int throws NullPointerException
     * when it is absent.
     */
    public Integer getIvaVideoTime()
    {
        return ivaVideoTime;
    }

    public void setIvaVideoTime(Integer ivaVideoTime)
    {
        this.ivaVideoTime = ivaVideoTime;
    }

    public Float getIvaVideoX()
    {
        return ivaVideoX;
    }

    public void setIvaVideoX(Float ivaVideoX)
    {
        this.ivaVideoX = ivaVideoX;
    }
}
