/*
 * Builds one tab per CustomTabEntity in a row of equal-width tabs. Each tab is a FrameLayout whose
 * first child is a column holding the icon and title, and whose second child is a count badge.
 * setTabData rebuilds tabEntities, tabViews and the row together, so index i refers to the same
 * tab in all three, and the getters rely on that child order to find views. Clicks go through
 * onTabClick, which updates the selection and then calls the listener; setCurrentTab updates icons
 * and colors without calling it.
 */
package com.taldavio.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.taldavio.tablayout.listener.CustomTabEntity;
import com.taldavio.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Bottom tab bar: one icon and title per tab, a red count badge per tab.
 */
public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabsContainer;
    /**
     * tabEntities and tabViews are parallel lists, and updateTabSelection reads both by the same
     * index.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<View> tabViews = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Kept across setTabData calls and reset to 0 only when it falls outside the new tab count.
     */
    private int currentTab;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private int iconWidth;
    private int iconHeight;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        textSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#f91c4c"));
        textUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#666666"));
        // When the attributes are absent, the defaults are 11 dp text and a 24 by 24 dp icon,
        // converted to pixels by dp2px.
        textSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize, dp2px(11));
        iconWidth = ta.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconWidth, dp2px(24));
        iconHeight = ta.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconHeight, dp2px(24));
        ta.recycle();
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> entities) {
        tabEntities.clear();
        // Entities are copied into the field list, so later changes to the caller's list do not
        // alter the tabs.
        tabEntities.addAll(entities);
        tabsContainer.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            View tab = createTab(tabEntities.get(i));
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // A width of 0 with weight 1 splits the row equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
            // Each badge starts from its entity's count; a count of 0 or less leaves it hidden.
            showMsg(i, tabEntities.get(i).getTabBadgeCount());
        }
        // Keeps the remembered selection in range when the new data has fewer tabs. With an empty
        // list it becomes 0 and no tab gets styled.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private View createTab(CustomTabEntity entity) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        content.addView(icon, new LinearLayout.LayoutParams(iconWidth, iconHeight));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        content.addView(title);
        // The content column must stay child 0 and the badge child 1 of the tab frame, because
        // getTabContent and getMsgView look them up by those indices.
        tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp2px(16));
        badge.setPadding(dp2px(3), 0, dp2px(3), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f91c4c"));
        bg.setCornerRadius(dp2px(8));
        badge.setBackground(bg);
        badge.setVisibility(GONE);
        // The badge is centered at the top and then shifted right by a left margin equal to
        // iconWidth, which places it beside the icon's upper edge.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = iconWidth;
        lp.topMargin = dp2px(2);
        tab.addView(badge, lp);
        return tab;
    }

    private void onTabClick(int position) {
        int prePosition = currentTab;
        // Clicking the current tab again skips onTabSelectChange but still reaches onTabSelect.
        if (position != prePosition) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelectChange(position, prePosition);
            }
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab without calling the listener.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            getIconView(i).setImageResource(selected ? entity.getSelectedIconRes() : entity.getUnselectedIconRes());
            getTitleView(i).setTextColor(selected ? textSelectColor : textUnselectColor);
        }
    }

    /**
     * Shows num on the tab's badge; a count of 0 or less hides it.
     */
    public void showMsg(int position, int num) {
        // position must be the index of a built tab, since it indexes tabViews directly.
        TextView badge = getMsgView(position);
        if (num <= 0) {
            badge.setVisibility(GONE);
            return;
        }
        // Counts above 99 are capped in the text: 150 shows as 99+, while 42 shows as 42.
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    TextView getMsgView(int position) {
        return (TextView) ((FrameLayout) tabViews.get(position)).getChildAt(1);
    }

    public View getTabView(int position) {
        return tabViews.get(position);
    }

    public ImageView getIconView(int position) {
        return (ImageView) getTabContent(position).getChildAt(0);
    }

    private TextView getTitleView(int position) {
        return (TextView) getTabContent(position).getChildAt(1);
    }

    private LinearLayout getTabContent(int position) {
        return (LinearLayout) ((FrameLayout) tabViews.get(position)).getChildAt(0);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel. For example, 11 dp at density 1.5 gives 16.5, plus 0.5 is
        // 17.0, which truncates to 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
