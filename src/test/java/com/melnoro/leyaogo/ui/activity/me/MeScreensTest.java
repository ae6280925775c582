/*
 * Runs the Me screens against the shop stub server: profile, pay password, logout, version check,
 * help, addresses and favourites. Each test checks the effect on screen or in the server state
 * read through state(). Most tests that change server data log in a fresh user with loginNewUser
 * and filter the server arrays by that user's id. The address flow swaps fragments inside one
 * activity, so addAddress and the other address steps find views through top, which searches
 * fragments from the topmost down.
 */
package com.melnoro.leyaogo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SettingActivity;
import com.melnoro.leyaogo.ui.activity.me.userinfo.MyCollectionActivity;
import com.melnoro.leyaogo.ui.activity.me.userinfo.UserInfoActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, addresses, favourites, settings and help against the shop stub server. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Test
    public void editedNicknameIsSavedOnTheServer() {
        UserLoginInfo user = loginNewUser();
        Activity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The row only exists once the screen has built its content, so it is polled before the
        // click.
        assertTrue(until(() -> a.findViewById(R.id.row_receiveName) != null));
        a.findViewById(R.id.row_receiveName).performClick();
        assertTrue(until(() -> a.findViewById(R.id.et_info) != null));
        ((EditText) a.findViewById(R.id.et_info)).setText("小新");
        a.findViewById(R.id.tv_input_save).performClick();
        assertTrue(until(() -> {
            // Scans the users for the new user's id and passes only when that user's nickName is
            // 小新. It returns false while the user is absent or has another name.
            for (JsonElement u : state().getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("userId").getAsLong() == user.getUserId()) {
                    return "小新".equals(u.getAsJsonObject().get("nickName").getAsString());
                }
            }
            return false;
        }));
    }

    @Test
    public void payPasswordOfSixDigitsIsRefusedWithTheRuleTheCheckApplies() {
        UserLoginInfo user = loginNewUser();
        Activity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        a.findViewById(R.id.get_check_num).performClick();
        // Waits until the server has stored a verification code under the user's mobile number.
        // The next line copies that code into the field.
        assertTrue(until(() -> state().getAsJsonObject("codes").has(user.getUserMobile())));
        ((EditText) a.findViewById(R.id.et_pwd_check_num)).setText(state().getAsJsonObject("codes").get(user.getUserMobile()).getAsString());
        a.findViewById(R.id.next_step).performClick();
        assertTrue(until(() -> a.findViewById(R.id.set_new_pwd).isShown()));
        ((PasswordView) a.findViewById(R.id.input_pwd)).mEditText.setText("123456");
        ((PasswordView) a.findViewById(R.id.again_pwd)).mEditText.setText("123456");
        a.findViewById(R.id.commit).performClick();
        idle(20); // runs butterknife's re-enabling of clicks, a static the next test shares
        // "123456" contains only digits, so the commit is refused with the rule's message as a
        // toast.
        assertEquals("支付密码为6位数字与字母组合", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromSettingsForgetsTheUser() {
        login();
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(until(() -> a.findViewById(R.id.out_login) != null));
        a.findViewById(R.id.out_login).performClick();
        confirmDialog();
        // The logout confirmation clears the stored user, which is checked at once without
        // polling.
        assertNull(Utils.getUserLoginInfo());
    }

    @Test
    public void settingsCheckOffersTheNewerVersionDownloadsItAndHandsItToTheInstaller() throws Exception {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the installed app is older than the version the server offers (1.0)
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "0.9";
        assertTrue(until(() -> a.findViewById(R.id.row_setting_new_version) != null));
        a.findViewById(R.id.row_setting_new_version).performClick();
        assertTrue(until(() -> inDialog(R.id.tv_right) != null));
        assertEquals("版本更新", ((TextView) inDialog(R.id.tv_warning)).getText().toString());
        ((TextView) inDialog(R.id.tv_right)).performClick();
        // the download dialog closes once the package is handed to the installer
        assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        // The download is expected at the fixed name leyaogo.apk in the root of external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "leyaogo.apk");
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // Reads the bytes as ISO-8859-1 so binary content can be searched, and expects the offered
        // version's text in it.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").contains("leyaogo 1.0"));
    }

    @Test
    public void helpClassListsItsQuestionsAndOneOpensItsAnswer() {
        login();
        Activity a = Robolectric.buildActivity(ServiceAndHelpActivity.class).setup().get();
        assertTrue(until(() -> shows(a, "购物指南")));
        // listRow climbs from the matched text to its list row, so the row's click handler fires.
        listRow(find(a.getWindow().getDecorView(), "购物指南")).performClick();
        assertTrue(until(() -> shows(a, "支付方式")));
        listRow(find(a.getWindow().getDecorView(), "支付方式")).performClick();
        assertTrue(until(() -> shows(a, "1、支持哪些支付方式")));
        find(a.getWindow().getDecorView(), "1、支持哪些支付方式").performClick();
        // The question tap must start HelpDetailsActivity, read from the application's next
        // started intent.
        assertEquals(HelpDetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a screen tall enough for every row of the lists
    public void twoAddressesAddedWithTheirRegionsReachTheServerAndTheList() {
        UserLoginInfo user = loginNewUser();
        Activity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(until(() -> a.findViewById(R.id.row_my_address) != null));
        a.findViewById(R.id.row_my_address).performClick();
        // Each call adds one address and waits for its form to close, so the second starts from
        // the list again.
        addAddress(a, "广东省", "深圳市", "南山区", "科技园1号");
        addAddress(a, "浙江省", "杭州市", "西湖区", "西湖路2号");
        assertTrue(until(() -> {
            String mine = "";
            for (JsonElement e : state().getAsJsonArray("addresses")) {
                // Joins the JSON of only this user's addresses, so another user's rows cannot
                // satisfy the check.
                mine += e.getAsJsonObject().get("userId").getAsLong() == user.getUserId() ? e.toString() : "";
            }
            // Passes only when both area values are present, one for each added address.
            return mine.contains("\"area\":\"440305\"") && mine.contains("\"area\":\"330106\"");
        }));
        assertTrue(until(() -> shows(a, "科技园1号") && shows(a, "西湖路2号")));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a screen tall enough for every row of the lists
    public void deletingTheSecondFavouriteUnfavouritesThatGoods() {
        UserLoginInfo user = loginNewUser();
        // Seeds three favourites for goods 1001 to 1003 directly on the server before the screen
        // opens.
        for (int goodsId : new int[]{1001, 1002, 1003}) {
            post("userEnshrine/setUserEnshrine", "{\"type\":1,\"userId\":" + user.getUserId()
                    + ",\"supplierId\":1,\"enshrineType\":1,\"shopId\":101,\"goodsId\":" + goodsId + ",\"goodsSkuId\":0}");
        }
        Activity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertTrue(until(() -> shows(a, "海南香蕉")));
        // the second row's swipe menu holds 删除
        find(listRow(find(a.getWindow().getDecorView(), "海南香蕉")), "删除").performClick();
        confirmDialog();
        assertTrue(until(() -> !shows(a, "海南香蕉") && shows(a, "红富士苹果") && shows(a, "东北大米")));
        String left = "";
        for (JsonElement f : state().getAsJsonArray("favourites")) {
            left += f.getAsJsonObject().get("userId").getAsLong() == user.getUserId() ? f.getAsJsonObject().get("goodsId") + " " : "";
        }
        // After deleting 1002 of the three, the two remaining goodsId elements print as bare
        // numbers, each with a space: "1001 1003 ".
        assertEquals("1001 1003 ", left);
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a screen tall enough for every row of the lists
    public void leavingAnAddressWhoseSaveIsStillAnsweringKeepsTheAppRunning() throws InterruptedException {
        UserLoginInfo user = loginNewUser();
        // Seeds one address so the list has a row to modify.
        post("order/addUserAddress", "{\"userId\":" + user.getUserId() + ",\"supplierId\":1,\"adName\":\"小新\",\"adPhone\":\"13800000002\","
                + "\"province\":\"440000\",\"city\":\"440300\",\"area\":\"440305\",\"address\":\"科技园1号\"}");
        Activity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(until(() -> a.findViewById(R.id.row_my_address) != null));
        a.findViewById(R.id.row_my_address).performClick();
        assertTrue(until(() -> top(a, R.id.ll_modify) != null));
        top(a, R.id.ll_modify).performClick();
        // Waits for the edit form and for its save button to become clickable.
        assertTrue(until(() -> top(a, R.id.mv_address) != null && top(a, R.id.tv_add_address).isClickable()));
        ((EditText) top(a, R.id.mv_address).findViewById(R.id.et_item_modify)).setText("科技园2号");
        top(a, R.id.tv_add_address).performClick();
        // the server has saved it and its answer waits on the main thread when the user goes back
        for (int i = 0; i < 250 && !state().getAsJsonArray("addresses").toString().contains("科技园2号"); i++) {
            Thread.sleep(20);
        }
        // A further pause before pressing back, so the save's answer is pending when the user
        // leaves.
        Thread.sleep(500);
        a.onBackPressed();
        // Runs the queued main-thread work, including that answer, after back was pressed.
        idle(500);
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
        // the user stays on the address list, which shows the change
        assertTrue(until(() -> shows(a, "科技园2号")));
    }

    /** Adds an address from the address list: add, name, phone, region picked in the dialog, detail, save. */
    private static void addAddress(Activity a, String province, String city, String district, String detail) {
        assertTrue(until(() -> top(a, R.id.tv_add_address) != null));
        top(a, R.id.tv_add_address).performClick();
        // mv_city exists only in the add form, so its presence marks the form as open.
        assertTrue(until(() -> top(a, R.id.mv_city) != null));
        ((EditText) top(a, R.id.mv_receive_name).findViewById(R.id.et_item_modify)).setText("小新");
        ((EditText) top(a, R.id.mv_phone).findViewById(R.id.et_item_modify)).setText("13800000002");
        ((EditText) top(a, R.id.mv_address).findViewById(R.id.et_item_modify)).setText(detail);
        // The region field opens the picker dialog and shows the chosen names.
        EditText region = top(a, R.id.mv_city).findViewById(R.id.et_item_modify);
        // the region dialog opens once the screen has loaded the region lists; until then a tap only toasts
        assertTrue(until(() -> {
            // Taps only while no dialog is open, so repeated polling doesn't stack dialogs.
            if (inDialog(R.id.sliding_tab) == null) {
                region.performClick();
            }
            return inDialog(R.id.sliding_tab) != null;
        }));
        // Picks the province, then the city, then the district. Each tab is filled only after the
        // previous pick, so each name is polled for.
        for (String name : new String[]{province, city, district}) {
            assertTrue(until(() -> find(inDialog(R.id.viewpager), name) != null));
            listRow(find(inDialog(R.id.viewpager), name)).performClick();
        }
        // The field joins the three names with single spaces, for example "广东省 深圳市 南山区".
        assertTrue(until(() -> region.getText().toString().equals(province + " " + city + " " + district)));
        top(a, R.id.tv_add_address).performClick();
        // The form has closed once no fragment holds mv_city any more.
        assertTrue(until(() -> top(a, R.id.mv_city) == null));
    }

    /** The view with the id in the topmost fragment of the screen that has one. */
    private static <T extends View> T top(Activity a, int id) {
        // Fragments are searched from the end of the list, so a later one wins. The result is null
        // when no fragment view holds the id.
        List<Fragment> fragments = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View v = fragments.get(i).getView();
            if (v != null && v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        return null;
    }
}
