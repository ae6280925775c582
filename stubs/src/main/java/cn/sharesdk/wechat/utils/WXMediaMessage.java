// Stand-in for ShareSDK's WeChat media message, as WeChat hands it to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
