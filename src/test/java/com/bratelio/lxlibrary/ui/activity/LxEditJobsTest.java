/*
 * Walks the editing side of the short-video library: recording and composing a clip, picking
 * background music, importing and trimming a device video, and reposting then deleting another
 * user's video. MediaLibrary answers media store queries with the rows each test shelves. media
 * writes a 1 KB file and registers its duration with the shadow MediaPlayer so players accept it.
 * recorder sets both download flags and registers the provider before building RecorderActivity;
 * recordAndEdit uses it to capture a part, finish, and open the editor with the intent the
 * recorder started. Tests follow each screen through the next intent it starts, and the music
 * picker through the result it sets.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.bratelio.leyaoxiu2.live.LegoShareCallback;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.service.MVDownloadListener;
import com.bratelio.lxlibrary.service.MVDownloadService;
import com.bratelio.lxlibrary.service.MusicPlayService;
import com.bratelio.lxlibrary.ui.activity.lepai.ChooseMusicActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.LePaiEditActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.LeadInVideoActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.VideoCutActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.VideoShareActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.adapter.PersonageLePaiAdapter;
import com.bratelio.lxlibrary.ui.adapter.PersonalForwardAdapter;
import com.bratelio.lxlibrary.video.recorder.PreferenceUtils;
import com.bratelio.lxlibrary.video.recorder.RecorderActivity;
import com.bratelio.lxlibrary.video.recorder.ThemeGroupLayout;
import com.yixia.camera.model.MediaObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9 of the short-video library: edit a recording, import and trim a video, pick its music, repost and delete. */
@RunWith(RobolectricTestRunner.class)
public class LxEditJobsTest {

    /** The recorder, once the SO/MV downloads are flagged done (the recorder's own precondition). */
    private static RecorderActivity recorder() {
        // The provider is registered under the media store authority before the activity is built,
        // because the recorder adds its videos there.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        PreferenceUtils.putBoolean("isSoDownloadSuccess", true);
        PreferenceUtils.putBoolean("isMvDownloadSuccess", true);
        return Robolectric.buildActivity(RecorderActivity.class).setup().get();
    }

    /** The device's media library: the recorder adds its videos to it, the pickers list the row put on a shelf. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * The map is static and keyed by content URI, so a row shelved before a screen queries is
         * the one that screen receives. A URI with nothing shelved returns null, and nothing in
         * this class ever clears the map.
         */
        static final Map<Uri, MatrixCursor> shelves = new HashMap<>();

        /**
         * Replaces any earlier cursor for the URI with a one-row cursor; the row values must
         * follow the order of columns.
         */
        static void shelve(Uri uri, String[] columns, Object... row) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            shelves.put(uri, cursor);
        }

        public boolean onCreate() { return true; }
        /**
         * The projection, selection and sort are ignored. The same shelved cursor object is
         * returned on every query for that URI.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return shelves.get(uri); }
        /**
         * Every insert reports success by returning the URI with row ID 1 appended, but nothing is
         * stored.
         */
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sends one event with the given action at (x, 10), using the current uptime as both down time
     * and event time, with meta state 0.
     */
    private static void touch(View view, int action, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    /** A device file the media stand-ins can play for the given ms. */
    private static File media(String name, int ms) throws Exception {
        // The file is 1024 bytes in the cache directory, so its path exists and has a known
        // length; the music test compares that length.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        // The second MediaInfo argument, 0, is the preparation delay, so the shadow player
        // prepares the path at once with the given duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file;
    }

    /** Records a part and opens the editor the recorder hands it to. */
    private static LePaiEditActivity recordAndEdit() {
        RecorderActivity recorder = recorder();
        // A down followed by an up on the capture button records one part, which the finish click
        // needs.
        touch(recorder.findViewById(R.id.iv_capture), MotionEvent.ACTION_DOWN, 1);
        touch(recorder.findViewById(R.id.iv_capture), MotionEvent.ACTION_UP, 1);
        recorder.findViewById(R.id.iv_recorder_finish).performClick();
        // Idling runs the work the finish click posted; only after that has the editor intent been
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(recorder).getNextStartedActivity();
        // The editor plays the recorder's output path, so that path is registered as 3000 ms
        // before the editor is built.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(edit.getStringExtra("output")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return Robolectric.buildActivity(LePaiEditActivity.class, edit).setup().get();
    }

    @Test
    public void editedRecordingGoesOnToPublishing() throws Exception {
        // the themes and filters come in the MV package, fetched (over wifi) before recording
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AtomicBoolean themes = new AtomicBoolean();
        MVDownloadService download = Robolectric.buildService(MVDownloadService.class).create().get();
        ((MVDownloadService.MVBinder) download.onBind(new Intent())).doDownload(new MVDownloadListener() {
            public void downloadFailed() { }
            public void downloadSuccess() { themes.set(true); }
        });
        // The wait is tried a second time if the first runs out, doubling the time allowed for the
        // MV package.
        assertTrue(waitFor(themes::get) || waitFor(themes::get));

        LePaiEditActivity edit = recordAndEdit();
        ThemeGroupLayout mvs = edit.findViewById(R.id.themes);
        // The downloaded package must yield two MV themes. The second theme is chosen, then the
        // first filter.
        assertTrue(waitFor(() -> mvs.getChildCount() == 2));
        mvs.getChildAt(1).performClick();
        ((ThemeGroupLayout) edit.findViewById(R.id.filters)).getChildAt(0).performClick();
        edit.findViewById(R.id.lepai_edit_iv_6x).performClick();
        edit.findViewById(R.id.lepai_edit_tv_make).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still reads it.
        assertTrue(waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null));

        Intent publish = shadowOf(edit).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), publish.getComponent().getClassName());
        String composed = publish.getStringExtra("videoPath");
        // The published path must be the output path of the media object the recorder handed to
        // the editor.
        assertEquals(((MediaObject) edit.getIntent().getSerializableExtra("extra_media_object")).getOutputVideoPath(), composed);
        assertTrue(new File(composed).exists());
    }

    @Test
    public void pickedMusicReachesTheEditor() throws Exception {
        File song = media("song.mp3", 60000);
        MediaLibrary.shelve(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA}, "海风", 60000, song.getPath());
        MusicPlayService player = Robolectric.buildService(MusicPlayService.class).create().get();
        // Any bind to MusicPlayService now returns this instance's binder, so the picker plays
        // through the service created above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicPlayService.class), player.onBind(new Intent()));

        LePaiEditActivity edit = recordAndEdit();
        edit.findViewById(R.id.lepai_edit_iv_add_audio).performClick();
        // The picker is opened for a result, so its request intent is kept to deliver the result
        // back to the editor.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        ChooseMusicActivity music = Robolectric.buildActivity(ChooseMusicActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = music.findViewById(R.id.native_music_list_view);
        // Picks position 0, the only shelved song, passing a null view.
        list.performItemClick(null, 0, 0);
        music.findViewById(R.id.choose_music_tv_complete).performClick();
        // Delivers the picker's result code and intent to the editor as the answer to the original
        // request.
        shadowOf(edit).receiveResult(pick, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());

        // the editor takes the song as the video's background track
        File back = new File(new File(edit.getIntent().getStringExtra("output")).getParentFile().getParentFile(), "tempBack.mp3");
        // Equal length with the 1024-byte song shows the whole file was copied.
        assertTrue(waitFor(() -> back.length() == song.length()));
    }

    @Test
    public void songTappedBeforeThePlayerIsBoundShowsItsStartTimeBar() throws Exception {
        // Registered here as well, because this test builds the picker without going through
        // recorder().
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        File song = media("song.mp3", 60000);
        MediaLibrary.shelve(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA}, "海风", 60000, song.getPath());

        // no player service answers the bind: the tap still checks the song and opens its start-time row
        ChooseMusicActivity music = Robolectric.buildActivity(ChooseMusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = music.findViewById(R.id.native_music_list_view);
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap, the first row's footer (the start-time bar) must be visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_native_music_footer).getVisibility());
    }

    @Test
    public void importedVideoIsTrimmedForTheEditor() throws Exception {
        RecorderActivity recorder = recorder();
        // The import entry starts the lead-in screen, and its intent is used to build that screen.
        recorder.findViewById(R.id.ll_lead_in).performClick();
        Intent lead = shadowOf(recorder).getNextStartedActivity();
        File video = media("trip.mp4", 15000);
        MediaLibrary.shelve(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID}, "trip", 15000, video.getPath(), 7L);
        // An avc track of 320 by 320 with 512 bytes of sample data lets the shadow media extractor
        // open the file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), MediaFormat.createVideoFormat("video/avc", 320, 320), new byte[512]);

        LeadInVideoActivity leadIn = Robolectric.buildActivity(LeadInVideoActivity.class, lead).setup().get();
        AdapterView<?> grid = leadIn.findViewById(R.id.lead_in_video_grid_view);
        // The grid gets an adapter once the screen has read the shelved video.
        assertTrue(waitFor(() -> grid.getAdapter() != null));
        grid.performItemClick(null, 0, 0);
        VideoCutActivity trim = Robolectric.buildActivity(VideoCutActivity.class, shadowOf(leadIn).getNextStartedActivity()).setup().get();

        // pull the right grip in, then cut
        View grips = trim.findViewById(R.id.video_cut_drag_cutview);
        // Positions are relative to the view's width w: the touch goes down 5 pixels in from the
        // right edge and moves left by w/5, then by w/4. For example, with w = 400 it goes down at
        // 395 and lifts at 295.
        int w = grips.getWidth();
        touch(grips, MotionEvent.ACTION_DOWN, w - 5);
        touch(grips, MotionEvent.ACTION_MOVE, w - 5 - w / 5);
        touch(grips, MotionEvent.ACTION_MOVE, w - 5 - w / 4);
        touch(grips, MotionEvent.ACTION_UP, w - 5 - w / 4);
        trim.findViewById(R.id.video_cut_tv_make).performClick();
        assertTrue(waitFor(() -> shadowOf(trim).peekNextStartedActivity() != null));

        Intent edit = shadowOf(trim).getNextStartedActivity();
        assertEquals(LePaiEditActivity.class.getName(), edit.getComponent().getClassName());
        MediaObject clip = (MediaObject) edit.getSerializableExtra("extra_media_object");
        // The expected 11 comes from the 15000 ms video with its right grip moved a quarter of the
        // width to the left.
        assertEquals(11, clip.getDuration());
        assertTrue(new File(edit.getStringExtra("output")).exists());
    }

    @Test
    public void repostedVideoIsDeletedFromOwnReposts() throws Exception {
        signIn();
        // The prefix matched in the server's relays record: video 18106 relayed by user 20002. The
        // closing brace is left off so that other fields may follow.
        String repost = "{\"videoID\":18106,\"userID\":\"20002\"";
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardLuckyEntity video = new ForwardLuckyEntity();
        video.setVideoId("18106");
        video.setUserId(20004);
        video.setNickname("猫");
        video.setCoverImgUrl("http://img.example/pot/show/video/18106.jpg");

        // another user's video, from their list: share it to WeChat (the host's share), repost it
        List<Object[]> shared = new ArrayList<>();
        // A dynamic proxy implements LegoShareCallback and records the arguments of every call, so
        // the share to WeChat can be checked without the host.
        LeXiuInitService.getInstance().initLegoShareCallback((LegoShareCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LegoShareCallback.class}, (p, m, args) -> shared.add(args)));
        // The flag 0 builds the adapter as for another user's list; share starts the share screen
        // from the page activity.
        new PersonageLePaiAdapter(page, "0").share(video);
        LeXiuShareTransmitActivity share = Robolectric.buildActivity(LeXiuShareTransmitActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.wx_friend).performClick();
        // The first recorded call must include the video's cover image URL among its arguments.
        assertTrue(Arrays.asList(shared.get(0)).contains(video.getCoverImgUrl()));
        share.findViewById(R.id.fl_transmit).performClick();
        // The repost is confirmed through the server's relays record rather than the screen.
        assertTrue(waitFor(() -> state("relays").contains(repost)));

        // from the own reposts list: delete it
        new PersonalForwardAdapter(page, "1", "1").share(video);
        LeXiuShareTransmitActivity own = Robolectric.buildActivity(LeXiuShareTransmitActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertFalse(own.findViewById(R.id.fl_transmit).isShown());
        own.findViewById(R.id.delete).performClick();
        // After delete, the relays record must no longer contain the entry.
        assertTrue(waitFor(() -> !state("relays").contains(repost)));
    }
}
