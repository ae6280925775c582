/*
 * Drives the fragment page stack inside a test host activity. The host loads a root page into a
 * fixed container, and pages then start, pop, return results or nest their own child stacks. The
 * Page subclass records enter-animation ends and delivered results, and it decides whether to
 * consume back presses. Every step that changes the stack is followed by idle(), because the
 * transactions and enter callbacks run on the main looper.
 */
package com.taldavio.fragmentation;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.appcompat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 页面栈：start 压栈并隐藏当前页，pop 出栈并把结果交回 startForResult 的发起页，返回键先问页面再出栈
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControllerFragmentTest {
    /**
     * Both fields are rebuilt by setUp before each test.
     */
    private HostActivity activity;
    private Page root;

    /**
     * Provides a single FrameLayout with a known id for loadRootFragment to place pages into. The
     * AppCompat theme is set before super.onCreate, so it is in place before the base class's own
     * onCreate runs.
     */
    public static class HostActivity extends ControllerActivity {
        static final int CONTAINER = 0x7f0f0001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    public static class Page extends ControllerFragment {
        /**
         * -1 means no result has been delivered, and a plain start followed by pop leaves it at
         * -1.
         */
        int requestCode = -1;
        int resultCode = -1;
        Bundle data;
        /**
         * Counts onEnterAnimationEnd calls, so the tests can check that a page entered once.
         */
        int enterEnded;
        /**
         * Returned from onBackPressedSupport, so true keeps the page on the stack when back is
         * pressed.
         */
        boolean consumeBack;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }

        @Override
        protected void onEnterAnimationEnd(Bundle savedInstanceState) {
            enterEnded++;
        }

        @Override
        protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public boolean onBackPressedSupport() {
            return consumeBack;
        }
    }

    /**
     * A separate class, so getFragment(OtherPage.class) finds the started page and not the root.
     */
    public static class OtherPage extends Page {
    }

    /** A page that holds a child stack of its own. */
    public static class NestPage extends Page {
        /**
         * The id of the container that the nested page's children are loaded into, which its
         * onCreateView returns.
         */
        static final int CHILD_CONTAINER = 0x7f0f0002;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout child = new FrameLayout(getContext());
            child.setId(CHILD_CONTAINER);
            return child;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        root = new Page();
        // Only after idle() does the root exist and have its enter callback run, which the first
        // test checks.
        activity.loadRootFragment(HostActivity.CONTAINER, root);
        idle();
    }

    @Test
    public void startForResultThenPopHandsTheResultBack() {
        assertEquals(1, root.enterEnded);
        OtherPage edit = new OtherPage();
        root.startForResult(edit, 1000);
        idle();
        assertTrue(root.isHidden());
        assertEquals(1, edit.enterEnded);
        assertEquals(edit, activity.getFragment(OtherPage.class));

        Bundle bundle = new Bundle();
        bundle.putString("key_edit_user_info", "新昵称");
        // The result code and bundle are stored on the started page before pop, and pop delivers
        // them to the page that called startForResult.
        edit.setFramgentResult(0, bundle);
        edit.pop();
        idle();

        assertFalse(root.isHidden());
        assertNull(activity.getFragment(OtherPage.class));
        // The request code given to startForResult comes back unchanged with the result.
        assertEquals(1000, root.requestCode);
        assertEquals(0, root.resultCode);
        assertEquals("新昵称", root.data.getString("key_edit_user_info"));
    }

    @Test
    public void backAsksTheTopPageThenPopsThenFinishes() {
        OtherPage next = new OtherPage();
        root.start(next);
        idle();

        next.consumeBack = true;
        // The top page consumes this back press, so the stack stays the same.
        activity.onBackPressed();
        idle();
        assertEquals(next, activity.getFragment(OtherPage.class));

        next.consumeBack = false;
        activity.onBackPressed();
        idle();
        assertNull(activity.getFragment(OtherPage.class));
        assertEquals(-1, root.requestCode);
        assertFalse(activity.isFinishing());

        // With only the root left, back finishes the activity, which can be seen without idling.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsWithinAChildStackBeforeTheOuterOne() {
        NestPage outer = new NestPage();
        root.start(outer);
        idle();
        Page inner = new Page();
        outer.loadRootFragment(NestPage.CHILD_CONTAINER, inner);
        idle();
        OtherPage next = new OtherPage();
        inner.start(next);
        idle();

        // Back is handled in the innermost stack first: the page on top of the child stack is
        // popped, and the outer page and its child root stay.
        activity.onBackPressed();
        idle();
        assertEquals(outer, activity.getFragment(NestPage.class));
        assertNull(outer.findChildFragment(OtherPage.class));
        assertFalse(inner.isHidden());
    }

    @Test
    public void multipleRootsSwitchByShowHide() {
        Page[] tabs = {new Page(), new OtherPage()};
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Loads every tab into the same container and shows only the one at index 0, here tabs[0].
        host.loadMultipleRootFragment(HostActivity.CONTAINER, 0, tabs);
        idle();
        assertFalse(tabs[0].isHidden());
        assertTrue(tabs[1].isHidden());
        // The first argument is shown and the second is hidden.
        host.showHideFragment(tabs[1], tabs[0]);
        idle();
        assertTrue(tabs[0].isHidden());
        assertFalse(tabs[1].isHidden());
    }

    private static void idle() {
        // Idling for one second also runs tasks delayed within that time, such as enter-animation
        // callbacks, not only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
