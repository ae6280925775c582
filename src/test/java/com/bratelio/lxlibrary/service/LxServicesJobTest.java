/*
 * Checks that the library's background services do their work when started under Robolectric. The
 * first test stores user 20002, starts PollingService and watches the server's recorded heartbeat
 * count grow. It then sets a wifi network active, calls the SO and MV download binders and waits
 * for both success callbacks and an unpacked theme file. Last, it plays a registered song through
 * MusicPlayService. The second test removes the active network and expects both downloads to
 * report failure before their calls return.
 */
package com.bratelio.lxlibrary.service;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.bean.base.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the heartbeat, the SO and MV downloads and the music player run when started. */
@RunWith(RobolectricTestRunner.class)
public class LxServicesJobTest {

    /**
     * Fetches the server's state document and returns the length of its heartbeats array;
     * try-with-resources closes the response even if parsing throws.
     */
    private static int heartbeats() throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://localhost/__state/lexiu").build()).execute()) {
            return new org.json.JSONObject(r.body().string()).getJSONArray("heartbeats").length();
        }
    }

    private static boolean waitFor(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void heartbeatDownloadsAndMusicRun() throws Exception {
        UserData me = new UserData();
        me.setUserId("20002");
        me.setToken("lx-token-20002");
        LeXiuUserManger.getInstance().setUserData(RuntimeEnvironment.getApplication(), me);
        // The count is taken before the service starts, so the wait only needs one more heartbeat,
        // whatever total earlier runs left on the server.
        int before = heartbeats();
        // The intent built with PollingService.ACTION goes to onStartCommand with flags 0 and
        // start ID 1.
        Robolectric.buildService(PollingService.class, new Intent(PollingService.ACTION)).create().startCommand(0, 1);
        // A failed request counts as not done yet, so a slow server only uses up tries instead of
        // throwing out of the test.
        assertTrue(waitFor(100, () -> { try { return heartbeats() > before; } catch (Exception e) { return false; } }));

        // the packages are only fetched over wifi
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AtomicBoolean so = new AtomicBoolean(), mv = new AtomicBoolean();
        // The services are only created. Their binders come from onBind, and doDownload is called
        // on them directly.
        SODownloadService soService = Robolectric.buildService(SODownloadService.class).create().get();
        ((SODownloadService.SOBinder) soService.onBind(new Intent())).doDownload(new SODownloadListener() {
            public void downloadFailed() { }
            public void downloadSuccess() { so.set(true); }
        });
        MVDownloadService mvService = Robolectric.buildService(MVDownloadService.class).create().get();
        ((MVDownloadService.MVBinder) mvService.onBind(new Intent())).doDownload(new MVDownloadListener() {
            public void downloadFailed() { }
            public void downloadSuccess() { mv.set(true); }
        });
        // 200 tries give about ten seconds for both listeners to report success.
        assertTrue(waitFor(200, () -> so.get() && mv.get()));
        // The MV package must end up unpacked under the service's files directory, with
        // Theme/Common/theme.json among its files.
        assertTrue(new File(mvService.getFilesDir(), "Theme/Common/theme.json").exists());

        String song = "/sdcard/music/song.mp3";
        // Registers a 60000 ms duration for the path; without media info for it, the shadow
        // MediaPlayer cannot prepare the song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicPlayService music = Robolectric.buildService(MusicPlayService.class).create().get();
        ((MusicPlayService.MyBinder) music.onBind(new Intent())).play(song, 0);
        // The condition is always false, so this is a fixed wait of five rounds of about 50 ms and
        // idling, which gives the player's posted work time to run.
        waitFor(5, () -> false);
        // The private mediaPlayer field is read by reflection to check that playback started.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(music, "mediaPlayer")).isPlaying());
    }

    @Test
    public void packageDownloadsReportFailureWithoutANetworkSoTheFeedRetries() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-network case. Both assertions below run with no wait, so
        // both failure callbacks must fire before doDownload returns.
        shadowOf(net).setActiveNetworkInfo(null);
        AtomicBoolean so = new AtomicBoolean(), mv = new AtomicBoolean();
        ((SODownloadService.SOBinder) Robolectric.buildService(SODownloadService.class).create().get().onBind(new Intent())).doDownload(new SODownloadListener() {
            public void downloadFailed() { so.set(true); }
            public void downloadSuccess() { }
        });
        ((MVDownloadService.MVBinder) Robolectric.buildService(MVDownloadService.class).create().get().onBind(new Intent())).doDownload(new MVDownloadListener() {
            public void downloadFailed() { mv.set(true); }
            public void downloadSuccess() { }
        });
        assertTrue(so.get());
        assertTrue(mv.get());
    }
}
