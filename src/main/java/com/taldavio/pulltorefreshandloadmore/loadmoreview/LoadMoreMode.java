package com.taldavio.pulltorefreshandloadmore.loadmoreview;

public enum LoadMoreMode {
    CLICK, SCROLL;

    /**
     * Return this mode, based on the enum integer value. This is only really useful for XML attrs.
     */
    static LoadMoreMode fromValue(int value) {
        LoadMoreMode mode;
        // 0 and any unknown value give CLICK. Only 1 gives SCROLL.
        switch (value) {
            case 0:
            default:
                mode = CLICK;
                break;

            case 1:
                mode = SCROLL;
                break;
        }

        return mode;
    }
}
