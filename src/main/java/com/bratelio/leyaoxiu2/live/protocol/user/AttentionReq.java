/*
 * Request body for an anchor follow action, carrying the acting user id, an operate id and a focus
 * flag through plain accessors.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 主播关注请求体
 */
public class AttentionReq extends BaseHttpReq {

 String userId;
 String operateId;
 /**
  * A primitive that defaults to false when never set; the accessors are named isFocus and
  * setFocus, so bean tools see the property as focus.
  */
 boolean isFocus;

 @Override
 public String toString() {
  return "AttentionReq{" +
          "userId='" + userId + '\'' +
          ", operateId='" + operateId + '\'' +
          ", isFocus=" + isFocus +
          '}';
 }

 public String getUserId() {
  return userId;
 }

 public void setUserId(String userId) {
  this.userId = userId;
 }

 public String getOperateId() {
  return operateId;
 }

 public void setOperateId(String operateId) {
  this.operateId = operateId;
 }

 public boolean isFocus() {
  return isFocus;
 }

 public void setFocus(boolean focus) {
  isFocus = focus;
 }
}
