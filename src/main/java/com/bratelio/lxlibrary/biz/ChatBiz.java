/*
 * Loads and sends private messages through two JSON POST requests. getPrivateLetter posts the
 * page, the other user's id and a message type, and returns one PrivateLetter. sendMessage posts
 * the content with the sender and recipient ids, and returns the stored message as a
 * PrivateLetter.ComtentBean. Both replies are unwrapped by cutting off the outer brackets before
 * Gson parses them.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.biz.connector.IChatBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import okhttp3.MediaType;

public class ChatBiz implements IChatBiz {

    /*
    *获取私信聊天内容
    * */
    @Override
    public void getPrivateLetter(int messageType, int page, String otherUserId,final getPrivateLetterListener listener) {
        String url = Constant.My.GETPRIVATELETTER;
        Parameter parameter = new Parameter();
        // The page is sent as a string, even though the method takes an int.
        parameter.setPage(String.valueOf(page));
        parameter.setOtherUserID(otherUserId);
        parameter.setMessageType(messageType);

        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    System.out.println("body   " + body);
                    // Strips the first and last characters, so "[{...}]" becomes "{...}". The
                    // array must hold one element or none (read as no letters), and a body
                    // shorter than two characters throws.
                    String s = body.substring(1, body.length() - 1);
                    System.out.println("s    " + s);
                    PrivateLetter privateLetterEntityList = new Gson().fromJson(s,PrivateLetter.class);
                    // Gson returns null for empty input, so a "[]" body becomes an empty
                    // PrivateLetter here and the listener never receives null.
                    listener.success(privateLetterEntityList == null ? new PrivateLetter() : privateLetterEntityList);
                }else {
                    listener.failed();
                }
            }
        });

    }
    /*
    *发送聊天
    * */
    @Override
    public void sendMessage(String senderId, String otherUserId, String content,final sendMessageListener listener) {
        String url = Constant.personal.SEND_MESSAGE;
        Parameter parameter = new Parameter();
        parameter.setContent(content);
        // The recipient id goes into the userId field, while the sender goes into its own senderID
        // field.
        parameter.setUserId(otherUserId);
        parameter.setSenderID(senderId);

        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    System.out.println("body   " + body);
                    // This uses the same bracket stripping as getPrivateLetter, so the reply must
                    // be a one-element array. No null check follows, so an empty array gives the
                    // listener a null bean.
                    String s = body.substring(1, body.length() - 1);
                    System.out.println("s    " + s);
                    PrivateLetter.ComtentBean comtentBean= new Gson().fromJson(s,PrivateLetter.ComtentBean.class);
                    // The server message is passed on for success as well as for failure.
                    listener.success(msg,comtentBean);
                }else {
                    listener.failed(msg);
                }
            }
        });
    }

}
