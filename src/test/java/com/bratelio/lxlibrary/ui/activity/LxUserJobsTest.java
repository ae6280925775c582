package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.common.utils.MyAutoDialogUtil;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuReportActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.activity.mine.MyChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3, 5 and 6 of the short-video library, as user 20002 against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LxUserJobsTest {

    private static final String FOLLOW = "[\"20002\",\"20003\"]";

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void userPageShowsTheHeaderOfTheUser() throws Exception {
        PersonalPageActivity page = start(PersonalPageActivity.class, "userID", "20003", "page", "1");
        TextView name = page.findViewById(R.id.tv_userinfo_name);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        assertTrue(state("users").contains("\"nickname\":\"" + name.getText() + "\""));
    }

    @Test
    public void followButtonUnfollowsAndFollowsAgain() throws Exception {
        PersonalPageActivity page = start(PersonalPageActivity.class, "userID", "20003", "page", "1");
        TextView name = page.findViewById(R.id.tv_userinfo_name);
        TextView fans = page.findViewById(R.id.count0);
        waitFor(() -> name.getText().length() > 0 && fans.getText().length() > 0);
        boolean followed = state("follows").contains(FOLLOW);
        page.findViewById(R.id.iv_focus).performClick();
        assertTrue(waitFor(() -> state("follows").contains(FOLLOW) != followed));
        assertTrue(waitFor(() -> page.findViewById(R.id.iv_focus).isEnabled()));
        page.findViewById(R.id.iv_focus).performClick();
        assertTrue(waitFor(() -> state("follows").contains(FOLLOW) == followed));
    }

    @Test
    public void followsAndFansTabsListTheServersUsers() throws Exception {
        PersonalPageActivity page = start(PersonalPageActivity.class, "userID", "20003", "page", "1");
        ViewPager pager = page.findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        page.findViewById(R.id.tab2).performClick();
        ListView follows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> follows.getAdapter().getCount() > 0));
        assertEquals("20002", ((FansAndFollowListEntity) follows.getAdapter().getItem(0)).getuId());
        page.findViewById(R.id.tab3).performClick();
        ListView fans = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> fans.getAdapter().getCount() > 1));
        assertTrue(state("follows").contains("[\"" + ((FansAndFollowListEntity) fans.getAdapter().getItem(1)).getuId() + "\",\"20003\"]"));
    }

    @Test
    public void profileDetailsAreSharedThroughTheTransmitScreen() throws Exception {
        PersonalDataActivity data = start(PersonalDataActivity.class, "userID", "20003");
        TextView name = data.findViewById(R.id.tv_userinfo_name);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        data.findViewById(R.id.iv_userinfo_share).performClick();
        Intent share = shadowOf(data).getNextStartedActivity();
        assertEquals(LeXiuShareTransmitActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(((ShareBean) share.getSerializableExtra("ShareBean")).getTitle().contains(name.getText()));
        assertFalse(Robolectric.buildActivity(LeXiuShareTransmitActivity.class, share).setup().get().isFinishing());
    }

    @Test
    public void blockUnblockAndReportAUser() throws Exception {
        String pair = "[\"20002\",\"20004\"]";
        PullBlackActivity block = start(PullBlackActivity.class, "userId", "20004");
        TextView label = block.findViewById(R.id.tv_black_name);
        assertTrue(waitFor(() -> label.getText().length() > 0));
        block.findViewById(R.id.layout_blacklist).performClick();
        MyAutoDialogUtil.dialog_hint_yes.performClick();
        assertTrue(waitFor(() -> state("blacks").contains(pair)));

        PullBlackActivity unblock = start(PullBlackActivity.class, "userId", "20004");
        TextView label2 = unblock.findViewById(R.id.tv_black_name);
        assertTrue(waitFor(() -> "移除黑名单".contentEquals(label2.getText())));
        unblock.findViewById(R.id.layout_blacklist).performClick();
        assertTrue(waitFor(() -> !state("blacks").contains(pair)));

        int reports = state("reports").length();
        LeXiuReportActivity report = start(LeXiuReportActivity.class, "mType", "0", "reportId", "20004");
        GridView types = report.findViewById(R.id.gv_activity_report);
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0));
        types.performItemClick(null, 0, 0);
        report.findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> state("reports").length() > reports));
    }

    @Test
    public void privateLetterIsSentAndAPushedOneIsShown() throws Exception {
        MyChatActivity chat = start(MyChatActivity.class, "MessageName", "小美", "MessageID", "20003");
        ListView list = chat.findViewById(R.id.swipe_target);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.requestFocus();
        input.setText("测试私信");
        chat.findViewById(R.id.btnSend).performClick();
        assertTrue(waitFor(() -> state("letters").contains("测试私信")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER")
                .putExtra("privateLetter", "{\"content\":\"推送来的私信\",\"senderID\":\"20003\",\"sendTime\":\"2024-01-01 10:00:00\",\"nickname\":\"小美\"}"));
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0 && "推送来的私信".equals(((PrivateLetter.ComtentBean)
                list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getContent())));
    }
}
