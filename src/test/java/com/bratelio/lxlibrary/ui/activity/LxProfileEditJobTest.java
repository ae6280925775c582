/*
 * Runs the profile form with a user bean passed as an intent extra. One test drives the avatar
 * pick through the portrait screen and the photo picker, then saves a new signature. The other
 * only opens the form to check how a long nickname is cut. Results between screens are handed over
 * by hand with receiveResult, from the picker to the portrait screen and from that screen to the
 * form. The save is checked against the server's users list, read through state.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4 of the short-video library: user 20002 picks a new avatar and edits the signature. */
@RunWith(RobolectricTestRunner.class)
public class LxProfileEditJobTest {

    @Test
    public void pickedAvatarAndSignatureAreSaved() throws Exception {
        signIn();
        UserInfo center = new UserInfo(); // the shop's user centre session the form also carries
        center.setUserId("20002");
        center.setUsetToken("lx-token-20002");
        UserManager.getInstance().setUserInfo(center);
        // The bean is the stored profile the form is filled from. signature starts empty, so any
        // saved signature can only be the new one.
        UserIndfoBean me = new UserIndfoBean();
        me.setNickname("主播小美");
        me.setSex("2");
        me.setBirthday("2001-05-20");
        me.setSignature("");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PerfectInformationActivity.class).putExtra("UserIndfoBean", me);
        PerfectInformationActivity edit = Robolectric.buildActivity(PerfectInformationActivity.class, open).setup().get();

        // Tapping the avatar starts the portrait screen. It is built next from the recorded
        // intent, so that its result can be sent back to the form.
        edit.findViewById(R.id.head_iv_net).performClick();
        Intent portraitIntent = shadowOf(edit).getNextStartedActivity();
        PortraitActivity portrait = Robolectric.buildActivity(PortraitActivity.class, portraitIntent).setup().get();
        // The storage permission is granted before the pick button is tapped, because the test
        // expects that tap to start a pick intent at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        portrait.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(portrait).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo is a small file written to the app's cache folder. The result passes
        // its file URI and an image MIME type.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(photo), "image/jpeg"));
        // The portrait screen finishes after the pick, and its own result code and intent are what
        // the form receives next.
        assertTrue(portrait.isFinishing());
        shadowOf(edit).receiveResult(portraitIntent, shadowOf(portrait).getResultCode(), shadowOf(portrait).getResultIntent());

        // A suffix from the clock, millis % 100000, keeps this run's signature apart from any
        // saved earlier. For example, 123456789 gives 56789.
        String signature = "签名" + System.currentTimeMillis() % 100000;
        ((EditText) edit.findViewById(R.id.signature_et)).setText(signature);
        edit.findViewById(R.id.over).performClick();
        // Tapping over sends the form, and the test treats the screen's finishing as the end of
        // the save.
        assertTrue(waitFor(edit::isFinishing));
        String users = state("users");
        // The JSON text escapes slashes as \/, so 20002's avatar path is matched as lexiu\/20002-
        // rather than with a plain slash.
        assertTrue(users.contains("\"signature\":\"" + signature + "\"") && users.contains("lexiu\\/20002-"));
    }

    @Test
    public void aStoredNicknameOverTwentyBytesIsCutWhenTheFormOpens() throws Exception {
        signIn();
        UserIndfoBean me = new UserIndfoBean();
        me.setNickname("一二三四五六七八九十甲乙"); // 24 GBK bytes; the form keeps 20
        me.setSex("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PerfectInformationActivity.class).putExtra("UserIndfoBean", me);
        PerfectInformationActivity edit = Robolectric.buildActivity(PerfectInformationActivity.class, open).setup().get();
        // Ten two-byte characters make 20 bytes, so the last two of the twelve characters (24
        // bytes) are dropped.
        assertEquals("一二三四五六七八九十", ((EditText) edit.findViewById(R.id.nickname_et)).getText().toString());
    }
}
