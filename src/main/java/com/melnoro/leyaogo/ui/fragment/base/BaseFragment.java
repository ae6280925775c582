/*
 * Base class for fragments: it inflates the layout from getLayoutId, binds views with ButterKnife,
 * can register with EventBus, and decides when data loads. Without lazy loading, loadData runs
 * when the enter animation ends. With lazy loading, onLazyLoad runs only once both flags are true:
 * the visibility flag (set by setUserVisibleHint or onHiddenChanged) and the enter-animation flag.
 * Toolbar helpers find the toolbar in the root view, fill its text and image slots and send clicks
 * to overridable hooks. Page start and end events go to SdkManager from onResume/onPause when
 * enabled, and from onHiddenChanged.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldavio.convenientlog.CLog;
import com.taldavio.fragmentation.ControllerFragment;
import com.taldavio.roundview.RoundLinearLayout;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.SystemBarUtils;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.utils.KeyboardUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses must supply getLayoutId, initViews and loadData. The boolean hooks below turn
 * features on or off, and the empty methods are callbacks to override.
 */
public abstract class BaseFragment extends ControllerFragment {
    /**
     * Null until initToolbar runs, which happens through one of the toolbar setup methods. Cleared
     * again in onDestroy.
     */
    public Toolbar toolbar;
    private View contentView;
    public TextView toolbarTitle;
    protected TextView toolbarLeft;
    public TextView toolbarRight;
    protected EditText searchEditText;
    protected ImageView searchClearView;
    protected ImageView homeLogoView;
    protected ImageView homeSearchView;
    protected RoundLinearLayout searchBar;
    private Unbinder unbinder;
    /**
     * Holds the bundle from onCreate. onEnterAnimationEnd overwrites it with its own bundle before
     * a lazy load, so onLazyLoad receives the most recent one.
     */
    private Bundle savedBundle;

    //the flag to mark fragment whether visible to user
    private boolean visibleToUser = false;

    /**
     * Set only in lazy mode by onEnterAnimationEnd. It is cleared as soon as a lazy load fires, so
     * later visibility changes do not load again until another enter animation ends.
     */
    private boolean enterAnimationEnded = false;

    /**
     * onCreateView can run again for the same instance after its view was destroyed. The
     * isRegistered guard stops EventBus from rejecting a second registration of the same
     * subscriber.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //add eventBus if you need it
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //Throw a IllegalArgumentException if you don't return a right resource contentView id
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        if (isBindingDeferred()) {
        }
        // The Unbinder is kept so onDestroyView can release the views bound here; each view
        // creation binds once and unbinds once.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Unregisters only when useEventBus is true, matching the condition used at registration. The
     * destroyed instance is then handed to the watcher obtained from the application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (toolbar != null) {
            toolbar = null;
        }
        LeYaoGoApplication.getRefWatcher(mActivity).watch(this);
    }

    /**
     * Pairs with the bind in onCreateView. Bound fields must not be used after this runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedBundle = savedInstanceState;
    }

    /**
     * in this callback, we can know when the Fragment is Visible or Invisible when use ViewPager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CLog.debug("setUserVisibleHint---" + getClass().getSimpleName() + "---" + isVisibleToUser);
        if (useLazyLoad()) {
            if (getUserVisibleHint()) {
                visibleToUser = true;
                onVisibleToUser();
            } else {
                visibleToUser = false;
                onInvisibleToUser();
            }
        }
    }

    private void onVisibleToUser() {
        tryLazyLoad();
    }

    /**
     * Loads only when both flags are set, whichever comes last. Example: the tab becomes visible
     * first and the animation ends later, so the load runs at animation end. If the animation ends
     * first, the load runs when the tab becomes visible.
     */
    private void tryLazyLoad() {
        if (visibleToUser && enterAnimationEnded) {
            enterAnimationEnded = false;
            onLazyLoad(savedBundle);
        }
    }

    private void onInvisibleToUser() {
    }

    /**
     * When hosted by MainActivity, the activity's counter goes up on every call, and statistics
     * are sent only once it exceeds 3. Hiding ends the page of the activity's last tab, and
     * showing starts the page of its current tab. In any other activity, this fragment's
     * getPageName is reported, whether or not isPageStatEnabled is true. The lazy-load visibility
     * flag is updated afterwards.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        CLog.debug("onHiddenChanged---" + getClass().getSimpleName() + "---" + hidden);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).statisticsNum++;
            if (hidden && ((MainActivity) mActivity).statisticsNum > 3) {
                SdkManager.onPageEnd(((MainActivity) mActivity).getPageNameForTab(((MainActivity) mActivity).getLastPosition()));
            } else if (!hidden && ((MainActivity) mActivity).statisticsNum > 3) {
                SdkManager.onPageStart(((MainActivity) mActivity).getPageNameForTab(((MainActivity) mActivity).getCurrentTab()));
            }
        } else {
            if (hidden) {
                SdkManager.onPageEnd(getPageName());
            } else {
                SdkManager.onPageStart(getPageName());
            }
        }
        if (useLazyLoad()) {
            if (!hidden) {
                visibleToUser = true;
                onVisibleToUser();
            } else {
                visibleToUser = false;
                onInvisibleToUser();
            }
        }
    }

    /**
     * Empty by default. Called at most once per ended enter animation, with savedBundle.
     */
    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    protected boolean useLazyLoad() {
        return false;
    }

    /**
     * initViews runs after ButterKnife binding in onCreateView, so bound fields are usable there.
     * afterViewCreated runs last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        afterViewCreated(savedInstanceState);
    }

    /**
     * Chooses the loading path. Lazy mode records the animation end and the bundle, then tries to
     * load. Otherwise loadData runs at once.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (useLazyLoad()) {
            enterAnimationEnded = true;
            this.savedBundle = savedInstanceState;
            tryLazyLoad();
        } else {
            loadData(savedInstanceState);
        }
    }

    /**
     * Empty implement, in favor of the subclasses to choose.
     *
     * @param savedInstanceState
     */
    protected void afterViewCreated(Bundle savedInstanceState) {

    }

    protected abstract void initViews();

    protected abstract void loadData(Bundle savedInstanceState);

    /**
     * @return if use EventBus
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * Null events are dropped. Events arrive only while the fragment is registered, which requires
     * useEventBus to return true.
     */
    @Subscribe
    public void onEventMainThread(EventManager event) {
        if (event != null) {
            onEventReceived(event);
        }
    }

    protected void onEventReceived(EventManager event) {
    }

    protected abstract int getLayoutId();

    /**
     * The wrappers pass empty text and zero resources, which setupToolbar treats as slots to hide
     * or leave unchanged.
     */
    public void setToolbarWithLeftImage(CharSequence title, int leftDrawableRes) {
        setupToolbar(title, "", "", leftDrawableRes, 0, 0, 0);
    }

    public void setToolbarWithRightText(CharSequence title, CharSequence rightText) {
        setupToolbar(title, "", rightText, 0, 0, 0, 0);
    }

    public void setToolbarWithLeftText(CharSequence title, CharSequence leftText) {
        setupToolbar(title, leftText, "", 0, 0, 0, 0);
    }

    public void setToolbarTitle(CharSequence title) {
        setupToolbar(title, "", "", 0, 0, 0, 0);
    }

    /**
     * Uses getView, so it must be called after onCreateView has returned, for example from
     * initViews. It throws if the layout has no toolbar. With the default hooks, the status bar is
     * made fully transparent, the toolbar is fitted under it, and the bar is then tinted with
     * color_707070.
     */
    public void initToolbar() {
        toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new InflateException("You must define a toolbar in your layout");
        }
        if (isToolbarHidden()) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);

            if (isTransparentStatusBar() && !isToolbarHidden() && !isToolbarInStatusBar()) {
                SystemBarUtils.setStatusBarAlpha(mActivity, 0.0F);
                SystemBarUtils.fitToolbar(mActivity, toolbar);
            }

            if (isTransparentStatusBar() && !isToolbarHidden() && isToolbarInStatusBar()) {
                SystemBarUtils.setStatusBarAlpha(mActivity, 0.0F);
                SystemBarUtils.fitToolbar(mActivity, toolbar);
            }

            if (usesStatusBarColor()){
                SystemBarUtils.setStatusBarColor(mActivity,ContextCompat.getColor(mActivity,R.color.color_707070));
            }

        }
    }

    /**
     * @param title             the title text
     * @param leftText        the left text
     * @param rightText       the right text
     * @param leftImageRes    the left image resource
     * @param rightImageRes   the right image resource
     * @param backgroundRes   the toolbar background
     * @param titleColor      the title text color
     */
    public void setupToolbar(CharSequence title, CharSequence leftText, CharSequence rightText, int leftImageRes, int rightImageRes, int backgroundRes, int titleColor) {
        initToolbar();
        if (toolbar == null) {
            throw new InflateException("You must define a toolbar in your layout.If you have define a Toolbar in your layout,Please ensure that your super method hasToolbarLayout() return true");
        }
        toolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarLeft = (TextView) toolbar.findViewById(R.id.tv_toolbar_left);
        toolbarRight = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
        // titleColor is a color value, not a resource id. Zero keeps the layout's color.
        if (titleColor != 0) {
            toolbarTitle.setTextColor(titleColor);
        }

        if (toolbarLeft != null) {
            toolbarLeft.setText(leftText);
            if (!CheckUtils.isBlank(leftText)) {
                toolbarLeft.setEnabled(true);
            } else {
                toolbarLeft.setVisibility(View.GONE);
                toolbarLeft.setEnabled(false);
            }
        }

        ((LinearLayout) toolbar.findViewById(R.id.ll_left_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        if (toolbarRight != null) {
            toolbarRight.setText(rightText);
            if (!CheckUtils.isBlank(rightText)) {
                toolbarRight.setEnabled(true);
                toolbarRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightClick();
                    }
                });
            } else {
                toolbarRight.setVisibility(View.GONE);
                toolbarRight.setEnabled(false);
            }
        }

        ImageView ivRightImg = (ImageView) toolbar.findViewById(R.id.iv_toolbar_right_img);
        // Example: rightImageRes 0 hides the image. Any other value shows it and sends its clicks
        // to onRightImageClick.
        if (rightImageRes == 0) {
            ivRightImg.setVisibility(View.GONE);
        } else {
            ivRightImg.setVisibility(View.VISIBLE);
            ivRightImg.setImageResource(rightImageRes);
            ivRightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightImageClick();
                }
            });
        }
        ImageView ivLeftImg = (ImageView) toolbar.findViewById(R.id.iv_toolbar_left_img);
        ImageView iv_left_img = (ImageView) toolbar.findViewById(R.id.iv_left_img);
        // With no custom left image, the default left image (iv_left_img) is shown. With a custom
        // image, the default one is hidden and clicks on the custom image go to onLeftClick.
        if (leftImageRes == 0) {
            ivLeftImg.setVisibility(View.GONE);
            iv_left_img.setVisibility(View.VISIBLE);
        } else {
            ivLeftImg.setVisibility(View.VISIBLE);
            ivLeftImg.setImageResource(leftImageRes);
            iv_left_img.setVisibility(View.GONE);
            ivLeftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClick();
                }
            });
        }
        if (backgroundRes != 0) {
            toolbar.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Requires toolbar to be set already by one of the setup methods.
     */
    public void hideLeftLogo() {
        View iv_left_img = toolbar.findViewById(R.id.iv_left_img);
        iv_left_img.setVisibility(View.GONE);
    }

    /**
     * The text view is found again by id, but it is enabled through the toolbarRight field, so one
     * of setupToolbar or setSearchToolbar must have assigned that field first. Unlike
     * setupToolbar, a non-blank text makes the view visible again.
     */
    public void setRightText(String rightText) {
        TextView tv_toolbar_right = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);
        tv_toolbar_right.setText(rightText);
        if (!CheckUtils.isBlank((CharSequence) rightText)) {
            toolbarRight.setEnabled(true);
            toolbar.findViewById(R.id.tv_toolbar_right).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.tv_toolbar_right).setOnClickListener((v) -> {
                handleRightTextClick(v);
            });
        } else {
            toolbarRight.setEnabled(false);
            toolbar.findViewById(R.id.tv_toolbar_right).setVisibility(View.GONE);
        }
    }

    private void handleRightTextClick(View v) {
        onRightClick();
    }

    /**
     * 设置左边主页面toolbar
     */
    public void setLeftToolbar(CharSequence rightText) {
        initToolbar();
        if (toolbar == null) {
            throw new InflateException("You must define a toolbar in your layout.If you have define a Toolbar in your layout,Please ensure that your super method hasToolbarLayout() return true");
        }

        toolbarLeft = (TextView) toolbar.findViewById(R.id.tv_toolbar_left);
        homeLogoView = (ImageView) toolbar.findViewById(R.id.iv_home_logo);
        homeSearchView = (ImageView) toolbar.findViewById(R.id.iv_home_search);

        if (toolbarLeft != null) {
            toolbarLeft.setText(rightText);
            toolbarLeft.setOnClickListener((v) -> {
                handleLeftTextClick(v);
            });
        }

        if (homeSearchView != null) {
            homeSearchView.setOnClickListener((v) -> {
                handleHomeLogoClick(v);
            });
        }
    }

    private void handleLeftTextClick(View v) {
        onLeftTextClick();
    }

    private void handleHomeLogoClick(View v) {
        onHomeLogoClick();
    }

    /**
     * 设置搜索toolbar
     */
    public void setSearchToolbar(CharSequence inputHint) {
        initToolbar();
        if (toolbar == null) {
            throw new InflateException("You must define a toolbar in your layout.If you have define a Toolbar in your layout,Please ensure that your super method hasToolbarLayout() return true");
        }

        searchEditText = (EditText) toolbar.findViewById(R.id.et_search);
        // Input is capped at 50 characters. setFilters replaces any filters declared in XML.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchClearView = (ImageView) toolbar.findViewById(R.id.iv_search_clear);
        toolbarRight = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);
        searchBar = (RoundLinearLayout) toolbar.findViewById(R.id.search_bar);

        if (toolbarRight != null) {
            toolbarRight.setOnClickListener((v) -> {
                handleSearchRightClick(v);
            });
        }

        if (searchEditText != null) {
            // The right text calls onRightClick, and the clear icon calls onSearchClearClick.
            searchEditText.setHint(inputHint);
        }

        if (searchClearView != null) {
            searchClearView.setOnClickListener((v) -> {
                handleSearchClearClick(v);
            });
        }
    }

    private void handleSearchRightClick(View v) {
        onRightClick();
    }

    private void handleSearchClearClick(View v) {
        onSearchClearClick();
    }

    /**
     * Empty click hooks for subclasses. Each is reached only if the matching toolbar setup method
     * installed its listener.
     */
    public void onLeftTextClick() {
    }

    public void onHomeLogoClick() {
    }

    public void onSearchClearClick() {
    }

    public void onRightClick() {
    }

    public void onLeftClick() {
    }

    /**
     * if you set Toolbar Right ImageResource, you can override this method to listen the right image clicked events.
     */
    public void onRightImageClick() {

    }

    /**
     * Back handling is delegated to the host activity's onBackPressedSupport.
     */
    public void goBack() {
        mActivity.onBackPressedSupport();
    }

    /**
     * Together with isToolbarHidden and isToolbarInStatusBar, these defaults are read only by
     * initToolbar.
     */
    public boolean isTransparentStatusBar() {
        return true;
    }

    public boolean isToolbarHidden() {
        return false;
    }

    public boolean isToolbarInStatusBar() {
        return false;
    }

    /**
     * @return whether the status bar is tinted with color_707070.
     */
    public boolean usesStatusBarColor() {
        return true;
    }

    public boolean isBindingDeferred() {
        return false;
    }

    /**
     * Reports only when statistics are enabled and the fragment is not hidden. Hidden fragments
     * report through onHiddenChanged instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        CLog.debug("onResume---" + getClass().getSimpleName());
        if (isPageStatEnabled()) {
            if (!isHidden()) {
                if (!isPageStatWithParams()) {
                    SdkManager.onPageStart(getPageName());
                } else {
                    SdkManager.onPageStart(getPageName(), getPageParams());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.debug("onPause---" + getClass().getSimpleName());
        if (isPageStatEnabled()) {
            if (!isHidden()) {
                if (!isPageStatWithParams()) {
                    SdkManager.onPageEnd(getPageName());
                } else {
                    SdkManager.onPageEnd(getPageName(), getPageParams());
                }
            }
        }
        // The keyboard is hidden on every pause, whether or not statistics are enabled.
        KeyboardUtils.hideActivityKeyboard(mActivity);
    }

    public boolean isPageStatEnabled() {
        return false;
    }

    public boolean isPageStatWithParams() {
        return false;
    }

    /**
     * Also used by onHiddenChanged outside MainActivity, so subclasses shown there should override
     * it.
     */
    public String getPageName() {
        return "unknown";
    }

    /**
     * Read only when isPageStatWithParams returns true.
     */
    public Map<String, String> getPageParams() {
        return null;
    }

    /**
     * Skipped when mActivity is null. Otherwise it reports the given page name directly, whatever
     * the statistics hooks return.
     */
    public void trackPage(boolean isPageStart, String pgnm) {
        if (mActivity != null) {
            if (isPageStart) {
                SdkManager.onPageStart(pgnm);
            } else {
                SdkManager.onPageEnd(pgnm);
            }
        }
    }
}
