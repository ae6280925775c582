/*
 * Lets the user pick a service city. It loads the supplier city list, shows each city name as a
 * tag, and on a tag tap closes the screen and posts event 309 carrying the chosen ServiceCity on
 * EventBus. loadData starts the request, and retry from the loading view runs it again.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.SupplierApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.home.ServiceCity;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.view.widgets.TagGroup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 切换城市
 */


public class SwitchCityFragment extends BaseOkHttpFragment {

    @BindView(R.id.tg_hot_city)
    TagGroup mTgHotCity;
    @BindView(R.id.ll_service_city)
    LinearLayout mLlServiceCity;

    public static SwitchCityFragment newInstance() {
        return new SwitchCityFragment();
    }

    /**
     * Enter and exit use the horizontal slide animator.
     */
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_city;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.select_city));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        loadServiceCities();
    }

    final void loadServiceCities() {
        // An empty string is passed as the request argument. The loading view is bound to this
        // fragment's root view.
        SupplierApi.getSupplierCityList(mActivity, "", new LoadingViewCallback<List<ServiceCity>>(mActivity, getView(), false) {
            @Override
            public void onLoadSuccess(List<ServiceCity> serviceCities, Response response, LoadingViewCallback loadingViewCallback) {
                // An empty result shows the empty state, and the city container keeps its layout
                // visibility.
                if (!CheckUtils.isEmptyList(serviceCities)) {
                    mLlServiceCity.setVisibility(View.VISIBLE);
                    // Tags are added in the same order as serviceCities, so a tag's position
                    // indexes straight back into that list.
                    List<String> tags = new ArrayList<>();
                    for (ServiceCity serviceCity : serviceCities) {
                        tags.add(serviceCity.getStrCity());
                    }
                    mTgHotCity.setTags(tags);
                    mTgHotCity.setOnTagClickListener((position, text) -> {
                        // The fragment is popped before the event is posted, so the receiver gets
                        // the selected ServiceCity after this screen closes.
                        pop();
                        EventBus.getDefault().post(new EventManager<>(309, serviceCities.get(position)));
                    });
                } else {
                    loadingViewCallback.showEmpty();
                }
            }

            @Override
            public void onRetryClick(View v) {
                // Retry reruns the whole city request.
                loadServiceCities();
            }
        });
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PSwitchCity";
    }
}
