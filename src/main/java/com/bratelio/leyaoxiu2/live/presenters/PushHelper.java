/*
 * Entry point for MQTT push messages. pushNotify parses the JSON envelope, toNotify picks a notify
 * class from the type string, and parse maps the data with the shared Gson from GsonUtil. A
 * message that is malformed or has an unknown type is logged and dropped, and nothing is posted.
 * For private chats only, the message is saved through Realm first; each call opens its own Realm
 * instance and closes it again.
 */
package com.bratelio.leyaoxiu2.live.presenters;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.bratelio.leyaoxiu2.live.common.constant.PushType;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.protocol.tcp.AnthorFinishRoomNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotifyList;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomPraiseNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomSystemNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLoginNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLogoutNotify;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns each MQTT message {type,data} into its notify object and posts it on EventBus. Private
 * chats are stored before they are posted, so list screens that re-read storage see them.
 */
public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void pushNotify(String topic, String body) {
        Object notify;
        try {
            // Throws IllegalStateException when the body is valid JSON but not an object, for
            // example an array; the catch below handles it.
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            // A missing "type" field makes get return null, and the resulting NullPointerException
            // is caught and logged as a bad message.
            String type = root.get("type").getAsString();
            JsonElement data = root.get("data");
            // data may also come as a JSON string
            if (data != null && data.isJsonPrimitive()) {
                // The string's content is parsed as JSON, so "data":"{\"k\":1}" becomes the object
                // {"k":1} before mapping.
                data = new JsonParser().parse(data.getAsString());
            }
            notify = toNotify(type, data);
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            Log.w(TAG, "bad message on " + topic + ": " + body);
            return;
        }
        // null here means a type with no matching case in toNotify.
        if (notify == null) {
            Log.w(TAG, "unknown message on " + topic + ": " + body);
            return;
        }
        if (notify instanceof PrivateChatNotify) {
            // A Realm instance is opened for this save alone and closed in finally, so it does not
            // stay open if saveMessage throws.
            Realm realm = Realm.getDefaultInstance();
            try {
                ImMessageUtil.saveMessage(realm, (PrivateChatNotify) notify);
            } finally {
                realm.close();
            }
        }
        // Runs only after any save has finished, on the thread that called pushNotify.
        EventBus.getDefault().post(notify);
    }

    private static Object toNotify(String type, JsonElement data) {
        switch (type) {
            case PushType.MSGTYPE.TYPE_USERLOGINNOTIFY:
                return parse(data, UserLoginNotify.class);
            case PushType.MSGTYPE.TYPE_USERLOGOUTNOTIFY:
                return parse(data, UserLogoutNotify.class);
            case PushType.MSGTYPE.TYPE_ROOMMSGNOTIFY:
                return parse(data, RoomMsgNotify.class);
            case PushType.MSGTYPE.TYPE_ROOMGIFTNOTIFY:
                // a list {giftNotifyList} or one gift
                if (data.getAsJsonObject().has("giftNotifyList")) {
                    return parse(data, RoomGiftNotifyList.class);
                }
                return parse(data, RoomGiftNotify.class);
            case PushType.MSGTYPE.TYPE_ROOMPRAISENOTIFY:
                return parse(data, RoomPraiseNotify.class);
            case PushType.MSGTYPE.TYPE_ROOMSYSTEMNOTIFY:
                return parse(data, RoomSystemNotify.class);
            case PushType.MSGTYPE.TYPE_ROOM_ANTHOR_FINISH:
                return parse(data, AnthorFinishRoomNotify.class);
            case PushType.MSGTYPE.TYPE_PRIVATECHATNOTIFY:
                return parse(data, PrivateChatNotify.class);
            // An unmatched type returns null, and pushNotify logs it as an unknown message.
            default:
                return null;
        }
    }

    private static <T> T parse(JsonElement data, Class<T> clazz) {
        // Uses the single Gson instance from GsonUtil instead of creating one for each message.
        return GsonUtil.getInstance().fromJson(data, clazz);
    }
}
