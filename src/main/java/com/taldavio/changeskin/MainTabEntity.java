/*
 * Holds one tab's title and its selected and unselected icon resource ids, and hands them to the
 * tab layout through CustomTabEntity.
 */
package com.taldavio.changeskin;

import com.taldavio.tablayout.listener.CustomTabEntity;

public class MainTabEntity implements CustomTabEntity {
    private String title;
    private int unselectedIcon;
    private int selectedIcon;

    public MainTabEntity(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public int getTabBadgeCount() {
        // A constant zero, so this entity never reports a badge count.
        return 0;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getSelectedIconRes() {
        return selectedIcon;
    }

    @Override
    public int getUnselectedIconRes() {
        return unselectedIcon;
    }
}
