package s1scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class S1ScratchTest {

    @Test
    public void http() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final AtomicReference<String> got = new AtomicReference<>();
        server.createContext("/", ex -> {
            byte[] in = new byte[1000]; int n = ex.getRequestBody().read(in);
            got.set(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Authorization") + " " + (n > 0 ? new String(in, 0, n) : ""));
            byte[] out = "hello-body".getBytes();
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/bad") ? 500 : 200, out.length);
            OutputStream os = ex.getResponseBody(); os.write(out); os.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final AtomicReference<Object> result = new AtomicReference<>();
        OkHttpUtils.postString().url(base + "/x").addHeader("Authorization", "tok").tag("allReq").mediaType(MediaType.parse("application/json"))
                .content("{\"a\":1}").build().connTimeOut(5000).execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) { result.set(e); }
            public void onResponse(String response, int id) { result.set(response); }
        });
        waitFor(result);
        assertEquals("hello-body", result.get());
        assertEquals("POST tok {\"a\":1}", got.get());
        result.set(null);
        OkHttpUtils.get().url(base + "/bad").build().execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) { result.set(e); }
            public void onResponse(String response, int id) { result.set(response); }
        });
        waitFor(result);
        assertTrue(result.get().toString(), result.get() instanceof java.io.IOException);
        result.set(null);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        OkHttpUtils.get().url(base + "/f").build().execute(new FileCallBack(dir.getAbsolutePath(), "x.bin") {
            public void onError(Call call, Exception e, int id) { result.set(e); }
            public void onResponse(File response, int id) { result.set(response); }
        });
        waitFor(result);
        assertEquals("hello-body", new String(Files.readAllBytes(((File) result.get()).toPath())));
        assertEquals("hello-body", OkHttpUtils.get().url(base + "/s").build().execute().body().string());
        server.stop(0);
    }

    private void waitFor(AtomicReference<Object> r) throws InterruptedException {
        for (int i = 0; i < 200 && r.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void realm() throws Exception {
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < 3; i++) {
            ImMessage m = new ImMessage();
            m.setUnique("u" + i); m.setUserId("me"); m.setPeerId(i == 2 ? "p2" : "p1"); m.setMsgTime((long) i); m.setUnRead(1);
            realm.insertOrUpdate(m);
        }
        realm.commitTransaction();
        RealmResults<ImMessage> r = realm.where(ImMessage.class).equalTo("userId", "me").equalTo("peerId", "p1").findAll().sort("msgTime", Sort.DESCENDING);
        assertEquals(2, r.size());
        assertEquals("u1", r.get(0).getUnique());
        realm.beginTransaction();
        ImMessage m = new ImMessage(); m.setUnique("u0"); m.setUserId("me"); m.setPeerId("p1"); m.setMsgTime(9L);
        realm.insertOrUpdate(m);
        realm.where(ImMessage.class).equalTo("unique", "u1").findFirst().setUnRead(0);
        realm.commitTransaction();
        assertEquals("u0", r.get(0).getUnique());
        assertEquals(1, realm.where(ImMessage.class).beginGroup().equalTo("userId", "me").notEqualTo("unRead", 0).endGroup().findAll().size());
        assertNull(realm.where(ImMessage.class).equalTo("unique", "zz").findFirst());
        String json = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm").toPath()));
        assertTrue(json, json.contains("\"msgTime\":9"));
    }

    @Test
    public void transforms() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 20; y++) src.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        Bitmap c = new CropCircleTransformation(RuntimeEnvironment.getApplication()).transform(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(src, pool), 20, 20).get();
        assertEquals(20, c.getWidth()); assertEquals(0, Color.alpha(c.getPixel(0, 0))); assertEquals(255, Color.alpha(c.getPixel(10, 10)));
        Bitmap b = new BlurTransformation(RuntimeEnvironment.getApplication(), 5).transform(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(src, pool), 40, 20).get();
        int mid = b.getPixel(20, 10);
        assertTrue(Integer.toHexString(mid), Color.red(mid) > 60 && Color.blue(mid) > 60);
        assertEquals(Color.RED, b.getPixel(0, 10));
    }

    @Test
    public void swipe() {
        SwipeToLoadLayout l = new SwipeToLoadLayout(RuntimeEnvironment.getApplication());
        final int[] calls = new int[2];
        l.setOnRefreshListener(() -> calls[0]++);
        l.setOnLoadMoreListener(() -> calls[1]++);
        l.setRefreshing(true);
        assertTrue(l.isRefreshing());
        l.setRefreshing(false);
        l.setLoadingMore(true);
        assertTrue(l.isLoadingMore());
        l.setRefreshEnabled(false);
        l.setLoadingMore(false);
        l.setRefreshing(true);
        assertArrayEquals(new int[]{1, 1}, calls);
    }

    @Test
    public void gif() throws Exception {
        // 1x1, 2 frames (red, blue), 100 ms each
        final byte[] gif = hex("47494638396101000100810000" + "ff00000000ff000000000000"
                + "21ff0b4e45545343415045322e30030100000" + "0"
                + "21f904000a0000002c00000000010001000002024401" + "00"
                + "21f904000a0000002c00000000010001000002024c01" + "00" + "3b");
        android.content.res.Resources base = RuntimeEnvironment.getApplication().getResources();
        android.content.res.Resources res = new android.content.res.Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public java.io.InputStream openRawResource(int id) {
                return new java.io.ByteArrayInputStream(gif);
            }
        };
        pl.droidsonroids.gif.GifDrawable d = new pl.droidsonroids.gif.GifDrawable(res, 1);
        d.setLoopCount(1);
        assertTrue(d.isPlaying());
        assertEquals(1, d.getIntrinsicWidth());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(d.isPlaying());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(d.isPlaying());
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    @Test
    public void adapters() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        android.support.v7.widget.RecyclerView rv = new android.support.v7.widget.RecyclerView(ctx);
        me.drakeet.multitype.Items items = new me.drakeet.multitype.Items();
        items.add("a"); items.add(5);
        me.drakeet.multitype.MultiTypeAdapter ad = new me.drakeet.multitype.MultiTypeAdapter(items);
        final StringBuilder sb = new StringBuilder();
        ad.register(String.class, new me.drakeet.multitype.ItemViewProvider<String, android.support.v7.widget.RecyclerView.ViewHolder>() {
            protected android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.LayoutInflater i, android.view.ViewGroup p) {
                return new android.support.v7.widget.RecyclerView.ViewHolder(new android.widget.TextView(p.getContext())) {};
            }
            protected void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder h, String c) { sb.append("S" + c); }
        });
        ad.register(Integer.class, new me.drakeet.multitype.ItemViewProvider() {
            protected android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.LayoutInflater i, android.view.ViewGroup p) {
                return new android.support.v7.widget.RecyclerView.ViewHolder(new android.widget.TextView(p.getContext())) {};
            }
            protected void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder h, Object c) { sb.append("I" + c); }
        });
        rv.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(ctx));
        rv.setAdapter(ad);
        rv.measure(0, 0); rv.layout(0, 0, 100, 1000);
        assertEquals("SaI5", sb.toString());
    }
}
