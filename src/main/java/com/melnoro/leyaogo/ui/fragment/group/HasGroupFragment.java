/*
 * Lists group-buy orders for status value 1, which the inherited loadPage sends as its filter.
 */
package com.melnoro.leyaogo.ui.fragment.group;

/**
 * 我的拼团-已成团
 *
 */
public class HasGroupFragment extends BaseMySpellGroupFragment {

    public static HasGroupFragment newInstance() {
        return new HasGroupFragment();
    }

    @Override
    public Integer getGroupStatus() {
        return 1;
    }
}
