/*
 * Keeps a navigation stack of ControllerFragment pages in each fragment manager. Each page stores
 * its container id in its arguments and is tagged with its class name. start adds the new page to
 * the caller's container, hides the caller and pushes a back-stack entry. pop reverses the top
 * entry and, for a page started for a result, calls the requester's onFragmentResult with the
 * values set on the popped page. Back presses go to the deepest visible page first, and pages
 * outside the stack are mapped to the nearest stack page above them.
 */
package com.taldavio.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taldavio.fragmentation.anim.FragmentAnimator;

import java.util.List;

/**
 * Fragment 栈的操作：每个 ControllerFragment 以类名为 tag，记住自己所在的容器；
 * start 把新页面加到同一容器并隐藏当前页（入返回栈），pop 出栈并把结果交给发起 startForResult 的页面。
 */
public class Fragmentation {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_REQUESTER = "fragmentation_arg_requester";

    private final ControllerActivity activity;

    Fragmentation(ControllerActivity activity) {
        this.activity = activity;
    }

    void loadRootFragment(FragmentManager fm, int containerId, ControllerFragment to) {
        bindContainer(to, containerId);
        // Adds no back-stack entry, so the root stays in place when pop reaches an empty back
        // stack.
        fm.beginTransaction().add(containerId, to, tagOf(to)).commitAllowingStateLoss();
    }

    void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ControllerFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            bindContainer(fragments[i], containerId);
            ft.add(containerId, fragments[i], tagOf(fragments[i]));
            // Only the page at showPosition stays visible; a position outside the array leaves
            // every page hidden.
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    void showHideFragment(FragmentManager fm, Fragment show, Fragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show(show);
        // When the same fragment is passed twice, it is only shown.
        if (hide != show) {
            ft.hide(hide);
        }
        ft.commitAllowingStateLoss();
    }

    void replaceFragment(FragmentManager fm, int containerId, ControllerFragment to, boolean addToBackStack) {
        bindContainer(to, containerId);
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, to, tagOf(to));
        if (addToBackStack) {
            ft.addToBackStack(tagOf(to));
        }
        ft.commitAllowingStateLoss();
    }

    void start(ControllerFragment from, ControllerFragment to, int requestCode, boolean forResult) {
        // A page inside a container that is not part of the stack starts from its owning stack
        // page.
        from = stackOwner(from);
        bindContainer(to, from.getArguments().getInt(ARG_CONTAINER));
        if (forResult) {
            to.getArguments().putInt(ARG_REQUEST_CODE, requestCode);
            // The requester is remembered by its tag, which is its class name, so pop can find it
            // in the same manager.
            to.getArguments().putString(ARG_REQUESTER, from.getTag());
        }
        // The new page's own animator takes priority over the activity's; with neither, the
        // transaction has no custom animations.
        FragmentAnimator animator = to.onCreateFragmentAnimator();
        if (animator == null) {
            animator = activity.onCreateFragmentAnimator();
        }
        FragmentTransaction ft = from.getFragmentManager().beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        // Hiding the caller instead of removing it keeps its state, and the back-stack entry lets
        // pop show it again.
        ft.add(to.getArguments().getInt(ARG_CONTAINER), to, tagOf(to))
                .hide(from)
                .addToBackStack(tagOf(to))
                .commitAllowingStateLoss();
    }

    /**
     * 弹出栈顶页面；栈中只剩根页面时关闭 Activity
     */
    void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            if (fm == activity.getSupportFragmentManager()) {
                activity.finish();
            }
            return;
        }
        // Read before popping, because afterwards the top visible page is the one beneath.
        ControllerFragment top = getActiveFragment(fm);
        // Runs the pop at once, so the requester is shown again before it receives the result.
        fm.popBackStackImmediate();
        if (top != null && top.getArguments() != null && top.getArguments().containsKey(ARG_REQUEST_CODE)) {
            // Looked up in the same manager, where start added both pages.
            Fragment requester = fm.findFragmentByTag(top.getArguments().getString(ARG_REQUESTER));
            if (requester instanceof ControllerFragment) {
                ((ControllerFragment) requester).onFragmentResult(top.getArguments().getInt(ARG_REQUEST_CODE),
                        top.resultCode, top.resultData);
            }
        }
    }

    /**
     * 返回键先交给最上层可见页面（由子页面到父页面），都不处理时弹出页面内子栈的栈顶，返回 true 表示已处理
     */
    boolean dispatchBackPressed(FragmentManager fm) {
        // Recursion sends the press down the visible chain. The deepest visible child page is
        // asked first, then each parent's onBackPressedSupport, then the nearest child back stack
        // that has entries is popped. For example, a page with two entries on its child stack and
        // no handler loses its top child entry. With an empty child stack the press returns false
        // to the caller.
        ControllerFragment active = getActiveFragment(fm);
        if (active == null) {
            return false;
        }
        FragmentManager child = active.getChildFragmentManager();
        if (dispatchBackPressed(child) || active.onBackPressedSupport()) {
            return true;
        }
        if (child.getBackStackEntryCount() == 0) {
            return false;
        }
        pop(child);
        return true;
    }

    /**
     * @param includeChild 为 true 时也在各页面的子 Fragment 中查找
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findStackFragment(Class<T> cls, FragmentManager fm, boolean includeChild) {
        List<Fragment> fragments = fm.getFragments();
        // Walks from the newest fragment back. With includeChild, each fragment's children are
        // searched before its older siblings; null entries fail both checks and are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (cls.isInstance(f)) {
                return (T) f;
            }
            if (includeChild && f != null && f.isAdded()) {
                T child = findStackFragment(cls, f.getChildFragmentManager(), true);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private ControllerFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Picks the topmost added, visible page placed through this class, or null when there
            // is none.
            if (f instanceof ControllerFragment && f.isAdded() && !f.isHidden() && inStack(f)) {
                return (ControllerFragment) f;
            }
        }
        return null;
    }

    /**
     * ViewPager 等容器里的页面不在栈中，由包含它的栈中页面代为 start/pop
     */
    ControllerFragment stackOwner(ControllerFragment f) {
        Fragment owner = f;
        // Climbs parents until it finds a page with a stored container; if there is none, the
        // activity's top visible page is used.
        while (owner != null && !inStack(owner)) {
            owner = owner.getParentFragment();
        }
        if (owner instanceof ControllerFragment) {
            return (ControllerFragment) owner;
        }
        return getActiveFragment(activity.getSupportFragmentManager());
    }

    ControllerFragment getActiveFragment() {
        return getActiveFragment(activity.getSupportFragmentManager());
    }

    private static boolean inStack(Fragment f) {
        // A stored container id is what marks a page as part of the stack.
        return f.getArguments() != null && f.getArguments().containsKey(ARG_CONTAINER);
    }

    private static void bindContainer(ControllerFragment f, int containerId) {
        // Creates the arguments when missing, so the container id and result keys have a place to
        // go.
        if (f.getArguments() == null) {
            f.setArguments(new Bundle());
        }
        f.getArguments().putInt(ARG_CONTAINER, containerId);
    }

    private static String tagOf(Fragment f) {
        // Two pages of the same class share both a tag and a back-stack name.
        return f.getClass().getName();
    }
}
