/*
 * Plain holder pairing a gift id with a count; both fields are boxed, so they stay null when the
 * no-argument constructor is used and no setter has been called.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

public class GiftModel {

    private Long giftId;

    private Integer giftCount;

    public GiftModel(){}

    public GiftModel(Long giftId,Integer giftCount){
        this.giftId = giftId;
        this.giftCount = giftCount;
    }

    public Integer getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }
}
