/*
 * Shows a bottom-anchored dialog for picking a province, city and district across three tabbed
 * pages, one SelectRegionFragment per level. The region lists arrive through arguments, and saved
 * CacheConfig positions seed the selected ids. The dialog listens on EventBus for type 1488 events
 * carrying a RegionBean. Each event records an id and renames a tab; for the first two levels it
 * also loads the next level's list on a background task and then switches tabs. Picking a district
 * leads to a type 1491 event carrying a SelectBean of the three tab titles and ids, and the dialog
 * closes. Registration starts in onCreate and ends in onDestroy, so events can still arrive after
 * the views are unbound in onDestroyView.
 */
package com.melnoro.leyaogo.view.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taldavio.tablayout.SlidingTabLayout;
import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.CacheConfig;
import com.melnoro.leyaogo.model.entity.BaseBean;
import com.melnoro.leyaogo.model.response.address.RegionBean;
import com.melnoro.leyaogo.model.response.address.SelectBean;
import com.melnoro.leyaogo.ui.fragment.address.SelectRegionFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the in-progress choice in provinceId, cityId and districtId, which confirmSelection sends
 * out together with the tab titles.
 */
public class SelectCityDialog extends DialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    /**
     * Tab titles, one per level. A title equal to 请选择 marks a level not chosen yet, and initTabs
     * uses that to decide which tabs to hide.
     */
    private String[] titleArray;
    private ArrayList<Fragment> fragments;
    private Unbinder unbinder;
    /**
     * Region lists for the three levels. initTabs indexes them with the CacheConfig positions to
     * restore the ids of an earlier choice.
     */
    private List<BaseBean> regionList1;
    private List<BaseBean> regionList2;
    private List<BaseBean> regionList3;
    /**
     * Ids of the current choice at each level. They are restored in initTabs, overwritten by each
     * selection event, and sent as they stand by confirmSelection.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Pages for the three levels. A page is only created when a title exists for its index, so
     * with fewer titles some of these stay null.
     */
    private SelectRegionFragment firstFragment;
    private SelectRegionFragment secondFragment;
    private SelectRegionFragment thirdFragment;

    /**
     * The lists are cast to Serializable to go into the bundle, so callers must pass serializable
     * List implementations such as ArrayList, or the cast throws ClassCastException.
     */
    public static SelectCityDialog newInstance(String[] titles, List<BaseBean> provinces, List<BaseBean> cities, List<BaseBean> districts) {
        SelectCityDialog dialog = new SelectCityDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("title_array", titles);
        bundle.putSerializable("region_list_1", (Serializable) provinces);
        bundle.putSerializable("region_list_2", (Serializable) cities);
        bundle.putSerializable("region_list_3", (Serializable) districts);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Registering this early means no selection event from a child page is missed; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        titleArray = getArguments().getStringArray("title_array");
        // Unchecked casts: whatever List objects were passed to newInstance are assumed here.
        regionList1 = (List<BaseBean>) getArguments().getSerializable("region_list_1");
        regionList2 = (List<BaseBean>) getArguments().getSerializable("region_list_2");
        regionList3 = (List<BaseBean>) getArguments().getSerializable("region_list_3");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it is sized here. The width is the full screen
        // and the height is three fifths of it, multiplied before the integer division; for
        // example, a 1920-pixel-tall screen gives 1920*3/5 = 1152.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = Utils.getScreenWidth();
        layoutParams.height = Utils.getScreenHeight() * 3 / 5;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's own width and height attributes
        // are not applied; the window size set in onStart governs instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_city, null);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        // initTabs reads the bound views, so it must run after binding.
        initTabs();
        return view;
    }

    /**
     * Builds the pages, hides the tabs of levels not yet chosen, selects the deepest visible tab
     * after the first layout, and restores ids from CacheConfig. Throws IllegalArgumentException
     * if the views are unbound or there are no titles.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        // 设置viewPager和tabs，如果viewPager和tabs其中之一为空,抛出异常
        if (mSlidingTab != null && mViewpager != null) {
            if (titleArray != null && titleArray.length != 0) {
                // 设置预加载的页数
                mViewpager.setOffscreenPageLimit(titleArray.length);
                // 加入fragments
                for (int i = 0; i < titleArray.length; i++) {
                    // Titles beyond the third get no page, so fragments holds at most three
                    // entries.
                    if (i == 0) {
                        // The index passed here follows the same 0, 1, 2 numbering as the
                        // pageIndex cases in onEventMainThread.
                        firstFragment = SelectRegionFragment.newInstance(regionList1, 0);
                        fragments.add(firstFragment);
                    } else if (i == 1) {
                        secondFragment = SelectRegionFragment.newInstance(regionList2, 1);
                        fragments.add(secondFragment);
                    }else if (i==2){
                        thirdFragment = SelectRegionFragment.newInstance(regionList3, 2);
                        fragments.add(thirdFragment);
                    }
                }
                // 设置viewPager 和 tabs的适配器
                mSlidingTab.setViewPager(mViewpager, titleArray, getChildFragmentManager(), fragments);
            } else {
                throw new IllegalArgumentException("Tab title cannot be null");
            }
        } else {
            throw new IllegalArgumentException("SlidingTabLayout or ViewPager cannot be null");
        }
        // Both branches read only titleArray[0] and titleArray[1], so every pass gives the same
        // result and the loop acts as a single check. A placeholder first title hides tabs 1 and
        // 2; otherwise, a placeholder second title hides only tab 2.
        for (int i = 0; i < titleArray.length; i++) {
            if (CheckUtils.isEqual(titleArray[0], "请选择")) {
                if (mSlidingTab.getTitleView(1) != null) {
                    mSlidingTab.getTitleView(1).setVisibility(View.GONE);
                }
                if (mSlidingTab.getTitleView(2) != null) {
                    mSlidingTab.getTitleView(2).setVisibility(View.GONE);
                }
                break;
            } else if (CheckUtils.isEqual(titleArray[1], "请选择")) {
                if (mSlidingTab.getTitleView(2) != null) {
                    mSlidingTab.getTitleView(2).setVisibility(View.GONE);
                }
                break;
            }
        }
        // Opens on the deepest tab still visible: tab 1 when only tab 2 is hidden, and tab 2 when
        // both are shown. When tab 1 is hidden, neither listener is added and the first tab stays
        // current.
        if (mSlidingTab.getTitleView(1) != null && mSlidingTab.getTitleView(2) != null) {
            if (mSlidingTab.getTitleView(1).getVisibility() == View.VISIBLE && mSlidingTab.getTitleView(2).getVisibility() == View.GONE) {
                // The tab switch is deferred to the first global layout pass. The listener removes
                // itself, so it fires once rather than on every later layout.
                mSlidingTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSlidingTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mSlidingTab.setCurrentTab(1);
                    }
                });
            }
            if (mSlidingTab.getTitleView(1).getVisibility() == View.VISIBLE && mSlidingTab.getTitleView(2).getVisibility() == View.VISIBLE) {
                mSlidingTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSlidingTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mSlidingTab.setCurrentTab(2);
                    }
                });
            }
        }

        // Each position indexes into the matching argument list, and -1 means nothing was saved at
        // that level.
        if (CacheConfig.provincePosition != -1) {//存在省
            provinceId = regionList1.get(CacheConfig.provincePosition).getId();
        }
        if (CacheConfig.cityPosition != -1) {//存在市
            cityId = regionList2.get(CacheConfig.cityPosition).getId();
        }
        if (CacheConfig.districtPosition != -1) {//存在区
            districtId = regionList3.get(CacheConfig.districtPosition).getId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. Events and background tasks can still arrive
        // afterwards, which is why the null checks on mViewpager and mSlidingTab exist.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventManager manager){
        if (manager==null){
            return;
        }
        if (manager.getType()==1488){
            RegionBean bean= (RegionBean) manager.getData();
            if (bean==null){
                return;
            }
            switch (bean.getPageIndex()){
                case 0:
                    // Choosing a province resets the lower levels: the city and district tabs show
                    // the placeholder, the district tab is hidden, and the saved city and district
                    // positions are set to -1.
                    provinceId=bean.getId();
                    mSlidingTab.getTitleView(0).setText(bean.getName());
                    mSlidingTab.getTitleView(1).setText("请选择");
                    mSlidingTab.getTitleView(1).setVisibility(View.VISIBLE);
                    mSlidingTab.getTitleView(2).setText("请选择");
                    mSlidingTab.getTitleView(2).setVisibility(View.GONE);
                    CacheConfig.cityPosition=-1;
                    CacheConfig.districtPosition=-1;
                    // Loads the chosen province's cities off the main thread, then hands them to
                    // page 1 and switches to it.
                    AsyncTaskUtils.executeOnDefaultPool(new AsyncTask<Object, Void, List<BaseBean>>() {
                        @Override
                        protected List<BaseBean> doInBackground(Object... params) {
                            // Uses CacheConfig.provincePosition as the province index, so it must
                            // already point at the chosen province when this task runs.
                            return Utils.getCityList().get(CacheConfig.provincePosition);
                        }

                        @Override
                        protected void onPostExecute(List<BaseBean> list) {
                            super.onPostExecute(list);
                            // The view may have been destroyed and unbound while the task ran,
                            // leaving mViewpager null; in that case the result is dropped.
                            if (mViewpager == null) {
                                return;
                            }
                            ((SelectRegionFragment) ((FragmentStatePagerAdapter) mViewpager.getAdapter()).getItem(1)).setRegions(list);
                            mSlidingTab.setCurrentTab(1);
                        }
                    });
                    break;
                case 1:
                    cityId=bean.getId();
                    mSlidingTab.getTitleView(1).setText(bean.getName());
                    mSlidingTab.getTitleView(2).setText("请选择");
                    mSlidingTab.getTitleView(2).setVisibility(View.VISIBLE);
                    // A new city invalidates any saved district.
                    CacheConfig.districtPosition=-1;
                    // The positions are copied into finals before the task starts, so
                    // doInBackground uses the values as of this event. For example, province 3 and
                    // city 5 read getDistrictList().get(3).get(5) even if CacheConfig changes in
                    // the meantime.
                    final int provinceIndex = CacheConfig.provincePosition;
                    final int cityIndex = CacheConfig.cityPosition;
                    AsyncTaskUtils.executeOnDefaultPool(new AsyncTask<Object, Void, List<BaseBean>>() {
                        @Override
                        protected List<BaseBean> doInBackground(Object... params) {
                            return Utils.getDistrictList().get(provinceIndex).get(cityIndex);
                        }

                        @Override
                        protected void onPostExecute(List<BaseBean> list) {
                            super.onPostExecute(list);
                            if (mViewpager == null) {
                                return;
                            }
                            ((SelectRegionFragment) ((FragmentStatePagerAdapter) mViewpager.getAdapter()).getItem(2)).setRegions(list);
                            mSlidingTab.setCurrentTab(2);
                        }
                    });
                    break;
                case 2:
                    // A district completes the choice. confirmSelection is posted with a 150 ms
                    // delay, after the district tab already shows the new name.
                    districtId=bean.getId();
                    mSlidingTab.getTitleView(2).setText(bean.getName());
                    ThreadPool.postDelayed(this::confirmSelection,150);
                    break;
            }
        }
    }

    /**
     * Uses the three trimmed tab titles as names and pairs them with the stored ids. It returns
     * without posting if the view was unbound during the delay.
     */
    final void confirmSelection() {
        if (mSlidingTab == null) {
            return;
        }
        // dismiss commits a fragment transaction, which runs later, so the title views read in the
        // next statement are still bound.
        dismiss();// 关闭dialog并发送所选的省市区
        EventBus.getDefault().post(new EventManager<SelectBean>(1491, new SelectBean(mSlidingTab.getTitleView(0).getText().toString().trim(), mSlidingTab.getTitleView(1).getText().toString().trim(), mSlidingTab.getTitleView(2).getText().toString().trim(),provinceId,cityId,districtId)));
    }
}
