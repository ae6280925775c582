package com.taldavio.recyclerview.swipe;

/**
 * Handle on an opened swipe menu.
 */
public interface Closeable {
    void smoothCloseMenu();
}
