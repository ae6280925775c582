/*
 * Immutable holder of four animation resource ids, which Fragmentation.start passes to
 * setCustomAnimations.
 */
package com.taldavio.fragmentation.anim;

/**
 * Fragment 切换动画：进入、退出、返回时进入、返回时退出（anim 资源 id，0 表示无动画）
 */
public class FragmentAnimator {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    /**
     * The order matches setCustomAnimations: enter, exit, pop enter, pop exit.
     */
    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
