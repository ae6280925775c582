/*
 * Read-only holder for the heading text that CommentTitleViewProvider binds into its row.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

public class CommentTitle {
    private String title;

    public CommentTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
