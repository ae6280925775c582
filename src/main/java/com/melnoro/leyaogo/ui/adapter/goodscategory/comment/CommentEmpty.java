/*
 * Read-only holder for the text CommentEmptyViewProvider shows in its empty-state row.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory.comment;

public class CommentEmpty {
    private String text;

    public CommentEmpty(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
