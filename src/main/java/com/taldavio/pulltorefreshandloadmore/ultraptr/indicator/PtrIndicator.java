/*
 * Holds the pull offset and the header height that a PtrFrameLayout shares with its UI callbacks.
 */
package com.taldavio.pulltorefreshandloadmore.ultraptr.indicator;

/**
 * How far the content of a PtrFrameLayout is pulled down.
 */
public class PtrIndicator {
    private int currentPosY;
    private int headerHeight;

    public int getCurrentPosY() {
        return currentPosY;
    }

    public void setCurrentPos(int currentPosY) {
        this.currentPosY = currentPosY;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * With a 120 px header, 119 is below the threshold and 120 is over it; a zero height never
     * counts.
     */
    public boolean isOverOffsetToRefresh() {
        return headerHeight > 0 && currentPosY >= headerHeight;
    }
}
