/*
 * Drives single live screens under Robolectric using data made inside the test: Realm rows, posted
 * EventBus events and a local media provider. It then checks what the screens show, or what they
 * pass to the host through LiveTestSupport.hostCalls. Each test logs in first and builds its
 * screens with ActivityController. The main looper is idled where a screen posts work. Animations
 * and image loads that Robolectric does not run are finished by calling the view's end callback or
 * by setting the bitmap directly.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.ShareDialog;
import com.bratelio.leyaoxiu2.live.ui.room.view.GiftSendView;
import com.bratelio.leyaoxiu2.live.ui.room.view.RoomLoadingView;
import com.bratelio.leyaoxiu2.live.ui.room.view.VideoPlayerView;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live screen jobs that need no server. The room tests share this one configuration, so the
 * native play library loads into a single class loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LiveApplication.class)
public class LiveScreensTest {

    @Before
    public void setUp() {
        LiveTestSupport.login();
    }

    @Test
    public void replayPlaysThenPausesAndResumesWhereItStopped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveReplayActivity.class)
                .putExtra(LiveReplayActivity.ROOM_INFO, LiveTestSupport.room("r8", "1"));
        ActivityController<LiveReplayActivity> c = Robolectric.buildActivity(LiveReplayActivity.class, intent).setup();
        // Idling runs the work the replay posts on start. After that the video must be playing and
        // the loading view gone. Pausing the controller stops playback, and resuming starts it
        // again.
        ShadowLooper.idleMainLooper();
        VideoPlayerView video = c.get().findViewById(R.id.videoView);
        RoomLoadingView loading = c.get().findViewById(R.id.loadingView);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, loading.getVisibility());
        c.pause();
        assertFalse(video.isPlaying());
        c.resume();
        assertTrue(video.isPlaying());
    }

    @Test
    public void privateChatsAreListedWithUnreadCountsAndReadWhenOpened() {
        Realm realm = Realm.getDefaultInstance();
        // Saves two messages from 20002 to ME directly, with times 1 ms apart so their order is
        // fixed. The list's first conversation row must then show an unread count of "2".
        for (int i = 0; i < 2; i++) {
            PrivateChatNotify notify = new PrivateChatNotify();
            notify.setUserId("20002");
            notify.setPeerId(LiveTestSupport.ME);
            notify.setNickName("anchor");
            notify.setMsgType("1");
            notify.setContent("hello " + i);
            notify.setMsgTime(System.currentTimeMillis() + i);
            ImMessageUtil.saveMessage(realm, notify);
        }
        RoomChatListActivity list = Robolectric.buildActivity(RoomChatListActivity.class).setup().get();
        View row = layoutRow(list.findViewById(R.id.recyclerView));
        assertEquals("2", ((TextView) row.findViewById(R.id.tvURCount)).getText().toString());

        Intent chat = new Intent(list, RoomPrivateChatActivity.class).putExtra(RoomPrivateChatActivity.PEER_ID, "20002");
        RoomPrivateChatActivity conversation = Robolectric.buildActivity(RoomPrivateChatActivity.class, chat).setup().get();
        ShadowLooper.idleMainLooper();
        android.support.v7.widget.RecyclerView messages = conversation.findViewById(R.id.recyclerView);
        // both stored messages, plus the list's header and footer
        assertEquals(4, messages.getAdapter().getItemCount());
    }

    @Test
    public void privateChatWithAPictureMessageOpens() {
        Realm realm = Realm.getDefaultInstance();
        // A picture message whose content is an image URL. Binding its row through layoutRow makes
        // the test fail if that bind throws.
        PrivateChatNotify notify = new PrivateChatNotify();
        notify.setUserId("20004");
        notify.setPeerId(LiveTestSupport.ME);
        notify.setMsgType(com.bratelio.leyaoxiu2.sqlite.entity.ImChatType.MSG_TYPE_IMG);
        notify.setContent("http://img.example/pot/show/pic.png");
        notify.setMsgTime(System.currentTimeMillis());
        ImMessageUtil.saveMessage(realm, notify);
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), RoomPrivateChatActivity.class).putExtra(RoomPrivateChatActivity.PEER_ID, "20004");
        RoomPrivateChatActivity conversation = Robolectric.buildActivity(RoomPrivateChatActivity.class, chat).setup().get();
        ShadowLooper.idleMainLooper();
        android.support.v7.widget.RecyclerView messages = conversation.findViewById(R.id.recyclerView);
        // the picture, plus the list's header and footer; the picture's row is made and bound
        assertEquals(3, messages.getAdapter().getItemCount());
        layoutRow(messages);
    }

    /**
     * Builds and binds a view holder for adapter position 1, using that position's own view type,
     * and returns the row without any layout pass. The adapter is raw, hence the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private static View layoutRow(View recycler) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) recycler;
        android.support.v7.widget.RecyclerView.Adapter a = rv.getAdapter();
        // position 0 is the list's refresh header
        android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(1));
        a.bindViewHolder(h, 1);
        return h.itemView;
    }

    @Test
    public void shareGoesThroughTheHostCallbackWithTheRoomPage() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Tapping the chat-friend share must record a host call that names onShareWechatFriend and
        // carries room r7's page URL. A share callback of 0 then closes the dialog.
        ShareDialog dialog = new ShareDialog(host, false, LiveTestSupport.room("r7", "1"));
        dialog.show();
        dialog.findViewById(R.id.tv_wechat_friend).performClick();
        String call = LiveTestSupport.hostCalls.get(LiveTestSupport.hostCalls.size() - 1);
        assertTrue(call, call.startsWith("onShareWechatFriend") && call.contains("https://h5.example/room?roomId=r7"));
        dialog.onShareEventCallback(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void viewerGoodsTapWhileLoadingOpensTheShopGoodsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.ROOM_INFO, LiveTestSupport.room("r5", "1"));
        // Room r5 is still loading when MSG_START_ROOM_FLOAT arrives with goods id g-77. The host
        // must still get a jumpToGoodsActivity call that ends with that id.
        Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        EventBus.getDefault().post(new EventMsg(EventMsg.MSG_START_ROOM_FLOAT, "g-77"));
        assertTrue(LiveTestSupport.hostCalls.toString(), LiveTestSupport.hostCalls.stream().anyMatch(s -> s.startsWith("jumpToGoodsActivity") && s.endsWith("g-77")));
    }

    @Test
    public void giftArrivingWhileItsSlotLeavesPlaysAfterTheQueuedCountOfTheSameGift() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.ROOM_INFO, LiveTestSupport.room("r6", "1"));
        ActivityController<LiveRoomActivity> c = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        // Only the first slot, view_gift01, is watched, because the g3 gifts queue there.
        GiftSendView slot = LiveTestSupport.dialog(com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomDialog.class).findViewById(R.id.view_gift01);
        TextView count = slot.findViewById(R.id.tv_count);
        gift("20004", "g1", 1);             // plays in the first slot
        gift("20005", "g2", 1);             // plays in the second slot
        gift("20006", "g3", 1);             // both slots busy: waits in the first
        ended(slot, slot);                  // entry, count and stay of the first gift end: it leaves
        ended(slot, count);
        ended(slot, slot);
        gift("20006", "g3", 2);             // the same sender's next count arrives while it leaves
        ended(slot, slot);
        // When the first gift finishes leaving, the queued count 1 of g3 plays and shows X1. The
        // count 2 that arrived while the slot was leaving shows as X2 only after that entry, count
        // and stay have ended.
        assertEquals("X1", count.getText().toString());
        ended(slot, slot);
        ended(slot, count);
        ended(slot, slot);
        assertEquals("X2", count.getText().toString());
        c.destroy();
    }

    /** A gift notice of the room, as the room's push hands it over. */
    private static void gift(String userId, String giftId, int count) {
        // Builds a gift notice whose nickname is made from the sender id, and posts it on the
        // default bus where the room picks it up.
        RoomGiftNotify n = new RoomGiftNotify();
        n.setUserId(userId);
        n.setNickName("观众" + userId);
        n.setGiftId(giftId);
        n.setGiftName("玫瑰");
        n.setContinuityCount(count);
        EventBus.getDefault().post(n);
    }

    /** Stands for the end of the animation the view runs now (Robolectric draws no frames). */
    private static void ended(GiftSendView slot, View animated) {
        // Passes the animation the given view holds right now, so the slot moves on to its next
        // step.
        slot.onAnimationEnd(animated.getAnimation());
    }

    @Test
    public void searchTagIsRememberedAndOpensTheResults() {
        SearchTagActivity tags = Robolectric.buildActivity(SearchTagActivity.class).setup().get();
        ((EditText) tags.findViewById(R.id.edt)).setText("舞蹈");
        // The typed tag must open RoomSearchActivity with KEY_WORD set, and must also be stored as
        // the first search-history entry.
        tags.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(RoomSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("舞蹈", next.getStringExtra(RoomSearchActivity.KEY_WORD));
        assertEquals("舞蹈", com.bratelio.leyaoxiu2.sqlite.SearchHistoryUtil.getSearchTag(tags).get(0).getHotTagMsg());
    }

    @Test
    public void livePreviewShowsTheAnchorTitleAndStartTime() {
        com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo room = LiveTestSupport.room("r9", "1");
        // The anchor's name comes from LiveTestSupport.room; the title and the appointed start
        // time are set here. The time text must end with "开始直播".
        room.setRoomTitle("周五美妆预告");
        room.setAppointStartTime(1700000000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAppointDetailActivity.class)
                .putExtra(LiveAppointDetailActivity.ROOM_INFO, room);
        LiveAppointDetailActivity preview = Robolectric.buildActivity(LiveAppointDetailActivity.class, intent).setup().get();
        assertEquals("主播小美", ((TextView) preview.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("周五美妆预告", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) preview.findViewById(R.id.tv_time)).getText().toString().endsWith("开始直播"));
    }

    @Test
    public void roomGoodsOrdersShowOneTabPerOrderState() {
        RoomGoodsOrderActivity orders = Robolectric.buildActivity(RoomGoodsOrderActivity.class).setup().get();
        android.support.design.widget.TabLayout tabs = orders.findViewById(R.id.tabLayout);
        // One tab for each order state, five in all, with "待支付" at index 1.
        assertEquals(5, tabs.getTabCount());
        assertEquals("待支付", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void pickedImageIsCroppedAndHandedBack() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String png = LiveTestSupport.png(host, "pick.png");
        // External storage is reported as mounted, and MediaStore is registered under the
        // authority "media" with the path of the test picture. The chooser grid is expected to
        // hold two items, with the picture at position 1.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MediaStore.path = png;
        Robolectric.setupContentProvider(MediaStore.class, "media");
        java.util.List<com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo> picked = new java.util.ArrayList<>();
        com.bratelio.leyaoxiu2.live.ui.photo.ImageManager.openImageSelect(host, 1, true, 5, new com.bratelio.leyaoxiu2.live.ui.photo.ImageManager.OnHanlderResultCallback() {
            public void onHanlderSuccess(int requestCode, java.util.List<com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo> resultList) {
                picked.addAll(resultList);
            }

            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
        Intent choose = shadowOf(host).getNextStartedActivity();
        com.bratelio.leyaoxiu2.live.ui.photo.ImageChooseActivity chooser = Robolectric.buildActivity(com.bratelio.leyaoxiu2.live.ui.photo.ImageChooseActivity.class, choose).setup().get();
        android.widget.GridView grid = chooser.findViewById(R.id.gridview);
        assertTrue(LiveTestSupport.await(() -> grid.getAdapter().getCount() == 2));
        grid.performItemClick(null, 1, 1);
        Intent crop = shadowOf(chooser).getNextStartedActivity();
        com.bratelio.leyaoxiu2.live.ui.photo.CropImageActivity cropper = Robolectric.buildActivity(com.bratelio.leyaoxiu2.live.ui.photo.CropImageActivity.class, crop).setup().get();
        android.widget.ImageView clip = cropper.findViewById(R.id.iv_clip);
        // The crop screen must receive the same picked path under CLIP_IMAGE.
        assertEquals(png, ((com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo) crop.getSerializableExtra(com.bratelio.leyaoxiu2.live.ui.photo.CropImageActivity.CLIP_IMAGE)).getPhotoPath());
        // Glide decodes no file under Robolectric: the picture is put in as its load would
        clip.setImageBitmap(android.graphics.BitmapFactory.decodeFile(png));
        cropper.findViewById(R.id.btn_confim).performClick();
        // Idling the main looper for 600 ms runs the work that confirm posts. The callback must
        // then get one photo whose file exists, and the crop screen must be finishing.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, picked.size());
        assertTrue(new java.io.File(picked.get(0).getPhotoPath()).exists());
        assertTrue(cropper.isFinishing());
    }

    /** The device's media store, holding one picture. */
    public static class MediaStore extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is registered. It is static so that the instance
         * Robolectric creates can read it.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            cursor.addRow(new Object[]{7, path, "Camera"});
            return cursor;
        }

        public String getType(android.net.Uri uri) {
            return null;
        }

        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
