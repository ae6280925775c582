/*
 * Serializable value holding one topic heading, which HomeTopicTitleViewProvider writes into its
 * TextView.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import java.io.Serializable;

public class HomeTopicTitle implements Serializable {

    private String title;

    public HomeTopicTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
