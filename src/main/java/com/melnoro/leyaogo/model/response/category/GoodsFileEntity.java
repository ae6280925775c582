/*
 * Plain data holder for one file record linked to a goods item and a SKU: ten private fields, each
 * reached through a matching getter and setter that copies the value in or out with no checks and
 * no derived values. Implementing Serializable lets an instance, or a list of them, pass through
 * Java serialization, as GrouponDetailReponse does with its goodsFile list.
 */
package com.melnoro.leyaogo.model.response.category;

import java.io.Serializable;

/**
 * Every field keeps its Java default until a setter runs: 0 for the int ids and types, null for
 * the strings. A value that was never set therefore looks the same as a real 0.
 */
public class GoodsFileEntity implements Serializable {

    private int goodsFileId;
    private int shopFileId;
    private int goodsId;
    private int goodsSkuId;
    private int fileType;
    private String fileName;
    /**
     * fileSMd5 and fileMd5 are two separate strings. The class never computes, checks or compares
     * either of them.
     */
    private String fileSMd5;
    private String fileMd5;
    private int goodsFileType;
    private String comments;

    public int getGoodsFileId() {
        return goodsFileId;
    }

    public void setGoodsFileId(int goodsFileId) {
        this.goodsFileId = goodsFileId;
    }

    public int getShopFileId() {
        return shopFileId;
    }

    public void setShopFileId(int shopFileId) {
        this.shopFileId = shopFileId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(int goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSMd5() {
        return fileSMd5;
    }

    public void setFileSMd5(String fileSMd5) {
        this.fileSMd5 = fileSMd5;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getGoodsFileType() {
        return goodsFileType;
    }

    public void setGoodsFileType(int goodsFileType) {
        this.goodsFileType = goodsFileType;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
