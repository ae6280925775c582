package com.taldavio.tablayout.listener;

/**
 * One tab of a CommonTabLayout: title, icons and badge count.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getSelectedIconRes();

    int getUnselectedIconRes();

    int getTabBadgeCount();
}
