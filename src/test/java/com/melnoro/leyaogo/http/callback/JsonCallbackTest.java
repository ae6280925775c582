/*
 * Calls JsonCallback.parseEnvelope directly, without HTTP. A successful envelope must yield
 * returnValue converted to the callback's type argument, and a failure must throw
 * IllegalStateException whose message is the error code. The two anonymous subclasses fix that
 * type argument to List<Integer> and String; their onSuccess bodies stay empty because only
 * parsing is exercised.
 */
package com.melnoro.leyaogo.http.callback;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonCallbackTest {

    private final JsonCallback<List<Integer>> listCallback = new JsonCallback<List<Integer>>(RuntimeEnvironment.getApplication(), false) {
        @Override
        public void onSuccess(List<Integer> integers, Call call, Response response) {
        }
    };

    private final JsonCallback<String> stringCallback = new JsonCallback<String>(RuntimeEnvironment.getApplication(), false) {
        @Override
        public void onSuccess(String s, Call call, Response response) {
        }
    };

    @Test
    public void successParsesReturnValueIntoTheDeclaredType() throws Exception {
        assertEquals(Arrays.asList(1, 2), listCallback.parseEnvelope("{\"success\":true,\"errorCode\":0,\"errorMsg\":\"\",\"returnValue\":[1,2]}"));
        // a string result (e.g. the Alipay order string or "10046") is handed over as it is
        assertEquals("10046", stringCallback.parseEnvelope("{\"success\":true,\"errorCode\":0,\"returnValue\":\"10046\"}"));
        // A JSON null returnValue comes back as null rather than as an exception.
        assertNull(stringCallback.parseEnvelope("{\"success\":true,\"errorCode\":0,\"returnValue\":null}"));
    }

    @Test
    public void errorCodeOrFailedSuccessEndsInOnErrorWithTheCode() throws Exception {
        // success false with errorCode 10020 throws with message "10020".
        assertThrowsCode("10020", "{\"success\":false,\"errorCode\":10020,\"errorMsg\":\"库存不足\"}");
        // Even with success true, a nonzero errorCode such as 10051 counts as a failure.
        assertThrowsCode("10051", "{\"success\":true,\"errorCode\":10051,\"errorMsg\":\"x\"}");
        // With success false and no errorCode at all, the message is "0".
        assertThrowsCode("0", "{\"success\":false,\"errorMsg\":\"失败\"}");
    }

    /**
     * fail throws AssertionError, which the IllegalStateException catch does not take, so a body
     * that parses without error fails the test.
     */
    private void assertThrowsCode(String code, String body) throws Exception {
        try {
            listCallback.parseEnvelope(body);
            fail("no error for " + body);
        } catch (IllegalStateException e) {
            assertEquals(code, e.getMessage());
        }
    }
}
