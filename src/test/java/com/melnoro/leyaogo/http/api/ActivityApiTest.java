/*
 * Tests ActivityApi.getActivityList without a network. An interceptor records the outgoing request
 * and answers with a canned success envelope. That client is put into the OkHttpUtils singleton by
 * reflection, and the test polls the main looper until the JsonCallback delivers its list. Then it
 * checks the URL, the JSON body fields and the parsed result.
 */
package com.melnoro.leyaogo.http.api;

import android.app.Application;
import android.os.Looper;

import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.okhttputils.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityApiTest {

    @Test
    public void activityListPostsShopIdsAndUserIdAsJsonAndParsesTheEnvelope() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        // The interceptor never calls chain.proceed, so nothing is sent. It returns a 200 whose
        // returnValue is a one-element array, which gives the size of 1 asserted at the end.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"success\":true,\"errorCode\":0,\"returnValue\":[{\"shopId\":3}]}")).build();
        }).build();
        // The private okHttpClient field of the shared instance is overwritten, so the replacement
        // stays on that instance after this test.
        Field field = OkHttpUtils.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        field.set(OkHttpUtils.getInstance(), client);

        AtomicReference<List<Object>> result = new AtomicReference<>();
        ActivityApi.getActivityList(RuntimeEnvironment.getApplication(), 7L, "3,4", 1,
                new JsonCallback<List<Object>>(RuntimeEnvironment.getApplication(), false) {
                    @Override
                    public void onSuccess(List<Object> list, Call call, Response response) {
                        result.set(list);
                    }
                });
        // Up to 100 rounds of a 20 ms sleep plus a main-looper idle, about 2 s, so a result posted
        // to the main looper can run. If none arrives, result stays null and the final size check
        // throws.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Request request = sent.get();
        assertEquals("https://appapi.shop.example/rest/v1/activity/getActivityList", request.url().toString());
        Buffer buffer = new Buffer();
        // The body is written into an okio Buffer and parsed as JSON. The arguments 7L, "3,4" and
        // 1 are expected back as userId, shopId and type.
        request.body().writeTo(buffer);
        JSONObject body = new JSONObject(buffer.readUtf8());
        assertEquals("3,4", body.getString("shopId"));
        assertEquals(7L, body.getLong("userId"));
        assertEquals(1, body.getInt("type"));
        assertEquals(1, result.get().size());
    }
}
