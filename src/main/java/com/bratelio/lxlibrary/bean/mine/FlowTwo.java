/*
 * Wraps a list of ContentBean items, which themselves declare no fields.
 */
package com.bratelio.lxlibrary.bean.mine;

import java.util.List;

public class FlowTwo {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
    }
}
