/*
 * Checks two jobs of MainActivity against the shop stub server, which it reaches through
 * ShopSession's post and state helpers. The cart test sums the expected badge count from the
 * server state, adds one item, and waits for the badge to change. The version test first feeds in
 * the server's own answer and then the same answer with a different appVersion. Before the
 * download starts, it sets up the shadow package manager so the downloaded archive and the
 * installed app carry the same signature. The cart test always undoes its own additions in a
 * finally block.
 */
package com.melnoro.leyaogo.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.NewAppVersionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    @Test
    public void cartBadgeShowsTheServersCartAndFollowsIt() {
        login();
        addRice(1);
        try {
            int n = 0;
            // Sums the number field of user 10001's cart entries whose supplierId is 1. Entries
            // {supplierId 1, number 2} and {supplierId 2, number 5} give 2.
            for (JsonElement e : state().getAsJsonObject("carts").getAsJsonArray("10001")) {
                n += e.getAsJsonObject().get("supplierId").getAsInt() == 1 ? e.getAsJsonObject().get("number").getAsInt() : 0;
            }
            // Copied into a variable that is never reassigned, because the lambdas below cannot
            // capture n, which the loop changes.
            int count = n;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The tab view at index 3 is cast to a ViewGroup, and its second child is read as the
            // badge TextView.
            TextView badge = (TextView) ((ViewGroup) main.mMainTabLayout.getTabView(3)).getChildAt(1);
            assertTrue(until(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("" + count)));
            // one more on the server: the cart tab reloads the cart and the badge follows
            addRice(1);
            main.mMainTabLayout.getTabView(3).performClick();
            assertTrue(until(() -> badge.getText().toString().equals("" + (count + 1))));
        } finally {
            // Passes -2 to cancel the addRice(1) before the try and the one inside it, so later
            // tests start from the same server cart even when an assertion fails.
            addRice(-2);
        }
    }

    /**
     * Posts a cart change for user 10001, goods 1003 and SKU 10031. The signed count is placed
     * directly into the JSON body.
     */
    private static void addRice(int number) {
        post("shoppingCart/setShoppingCart", "{\"userId\":10001,\"goodsId\":1003,\"goodsSkuId\":10031,\"number\":" + number + ",\"type\":0}");
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept as a JsonObject so that appVersion can be overwritten later and the same answer
        // sent again.
        JsonObject answer = post("app/getLastAppVersion", "{\"osType\":0,\"appType\":0}").getAsJsonObject();
        // the server's own version (the installed one) offers nothing
        main.handleVersionResponse(new Gson().fromJson(answer, NewAppVersionResponse.class));
        // Lets posted work run before checking that no fragment tagged "update" was added.
        idle(20);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update"));

        // Only appVersion changes, so the second call differs from the first in nothing but the
        // version.
        answer.addProperty("appVersion", "V1.1");
        main.handleVersionResponse(new Gson().fromJson(answer, NewAppVersionResponse.class));
        assertTrue(until(() -> inDialog(R.id.tv_right) != null));
        assertEquals("版本更新", ((TextView) inDialog(R.id.tv_warning)).getText().toString());
        // the device reads the downloaded package as this app, signed with the installed key
        File apk = new File(Environment.getExternalStorageDirectory(), answer.get("appName").getAsString());
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        Signature[] key = {new Signature("0a1b2c3d")};
        // Gives the installed package the same signature array as the archive registered below.
        pm.getInternalMutablePackageInfo(main.getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = key;
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        ((TextView) inDialog(R.id.tv_right)).performClick();
        // the download dialog closes once the package is handed to the installer (through the main looper, so
        // the start the download thread made is seen here)
        assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        // Takes the next activity that main started, which is expected to be the installer.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // ISO-8859-1 maps every byte to exactly one character, so a text search works on the
        // file's binary content.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").contains("leyaogo"));
    }
}
