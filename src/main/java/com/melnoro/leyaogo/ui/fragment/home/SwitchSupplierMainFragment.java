/*
 * Guides the user from a location to a service city, then to a supplier. A location lookup, or its
 * failure, triggers loading of the served cities, which are shown as tags. The tag matching the
 * located city is clicked automatically. Choosing a city loads its suppliers. A single supplier
 * that is new is selected at once; otherwise the list goes to the drawer of
 * SelectSupplierNewActivity. A drawer choice returns as a type 1473 event. selectSupplier then
 * saves the supplier, and firstSelect decides whether MainActivity opens or the city is posted
 * back.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.SupplierApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.home.ServiceCity;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.home.SelectSupplierNewActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.LocationHelper;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.TagGroup;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SwitchSupplierMainFragment extends BaseOkHttpFragment {

    @BindView(R.id.tv_location) TextView mTvLocation;
    @BindView(R.id.iv_refresh) ImageView mIvRefresh;
    @BindView(R.id.tg_hot_city) TagGroup mTgHotCity;
    @BindView(R.id.stateLayout) AnimationStateTypeLayout mStateTypeLayout;

    /**
     * cityName drives the tag preselection in loadServiceCities. It is set to null after a failed
     * location so that no tag is auto-clicked.
     */
    String cityCode, cityName;
    private boolean firstSelect;

    public static SwitchSupplierMainFragment newInstance(boolean firstSelect) {
        SwitchSupplierMainFragment fragment = new SwitchSupplierMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("first_select_supplier", firstSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.select_receive_zone));
        // A missing argument leaves firstSelect false, which allows normal back navigation.
        firstSelect = getArguments().getBoolean("first_select_supplier", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_main;
    }

    @Override
    protected void loadData(Bundle state) {
        mTvLocation.setText(getString(R.string.getting_location));
        LocationHelper.getInstance().locate();
    }

    @OnClick(R.id.iv_refresh)
    public void onClick() {
        mTvLocation.setText(getString(R.string.getting_location));
        LocationHelper.getInstance().locate();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        // Type 300 carries a location name and 303 carries nothing used here. Both end in
        // loadServiceCities. Type 1473 carries a SupplierInfo and skips straight to
        // selectSupplier.
        switch (eventManager.getType()) {
            case 300:
                String location = (String) eventManager.getData();
                if (!CheckUtils.isBlank(location) && mTvLocation != null) {
                    mTvLocation.setText(location);
                }
                cityCode = Utils.getCityIdByName(location);
                cityName = location;
                loadServiceCities();
                break;
            case 303:
                // Clearing the name makes the city list load with no tag preselected.
                cityName = null;
                if (mTvLocation != null) {
                    mTvLocation.setText(getString(R.string.failed_re_get_location));
                }
                loadServiceCities();
                break;
            case 1473:
                selectSupplier((SupplierInfo) eventManager.getData());
                break;
        }
    }

    /**
     * The supplier id is not stored here. The single-supplier path in loadSuppliers stores it before
     * calling this method.
     */
    private void selectSupplier(SupplierInfo supplierInfo) {
        // The order of steps matches the list fragment: save the supplier in Utils, set the SDK
        // and LeXiu operator id as a decimal string, post the 1368 event, then register the user
        // with the supplier if logged in.
        Utils.setRongyunId(supplierInfo.getStrVal1());
        Utils.saveSupplierInfo(supplierInfo);
        SdkManager.setOperatorId(supplierInfo.getSupplierId() +"");
        LeXiuInitService.getInstance().onOperatorIdChange(supplierInfo.getSupplierId() +"");
        EventBus.getDefault().post(new EventManager(1368));
        if (Utils.getUserLoginInfo() != null) {
            SupplierApi.addSupplierUser(mActivity, new JsonCallback<Object>(mActivity, false) {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                }
            });
        }
        // cityName may be null here when the user picked a tag after a failed location. It still
        // holds that tag's city, because selectCity sets it.
        if (firstSelect) {
            Utils.openActivity(mActivity, MainActivity.class);
            mActivity.finish();
            Utils.setLocation(Utils.removeCitySuffix(cityName));
        } else {
            mActivity.finish();
            EventBus.getDefault().post(new EventManager<>(312, Utils.removeCitySuffix(cityName)));
        }
        Utils.clearDefaultAddress();
        Utils.clearCheckedCartIds();
    }

    @Override
    public void goBack() {
        // Outside the first selection, the host activity is finished before the default back
        // handling runs.
        if (firstSelect) {
            XToastUtils.showToast(getString(R.string.please_select_receive_zone));
        } else {
            mActivity.finish();
            super.goBack();
        }
    }

    final void loadServiceCities() {
        // The layout may already be unbound when a late event calls this method.
        if (mStateTypeLayout != null) {
            mStateTypeLayout.setVisibility(View.VISIBLE);
        }
        // The city request passes an empty string as its argument. LoadingViewCallback shows
        // loading, empty and retry states inside this fragment's view.
        SupplierApi.getSupplierCityList(mActivity, "", new LoadingViewCallback<List<ServiceCity>>(mActivity, getView(), false) {

            @Override
            public void onLoadSuccess(List<ServiceCity> models, Response response, LoadingViewCallback callback) {
                if (!CheckUtils.isEmptyList(models)) {

                    List<String> cities = new ArrayList<>();

                    boolean selected = false;
                    int pos = 0;
                    // Every city name becomes a tag. If the located name equals a city, its index
                    // is kept; with cities [A, B, C] and cityName B, pos becomes 1. A later
                    // duplicate name would overwrite pos.
                    for (int i = 0; i < models.size(); i++) {
                        cities.add(models.get(i).getStrCity());
                        if (cityName != null && cityName.equals(models.get(i).getStrCity())) {
                            selected = true;
                            pos = i;
                        }
                    }
                    if (mTgHotCity != null) {
                        mTgHotCity.setTags(cities);
                        // The listener captures this response's models, so a tag index maps back
                        // to the same list it was built from.
                        mTgHotCity.setOnTagClickListener((position, text) -> selectCity(models, position, text));
                        // Preselect the current city's tag when it is among the served cities
                        if (selected) {
                            // Clicking the tag runs the listener, so preselection immediately
                            // calls selectCity and loadSuppliers for the located city.
                            mTgHotCity.getTextViewList().get(pos).performClick();
                        }
                    }
                } else {
                    callback.showEmpty();
                }
            }

            private void selectCity(List<ServiceCity> models, int position, String text) {
                // Both name and code come from the tapped ServiceCity, which replaces whatever the
                // location lookup set.
                cityName = models.get(position).getStrCity();
                cityCode = models.get(position).getCity();
                loadSuppliers();
            }

            @Override
            public void onRetryClick(View view) {
                loadServiceCities();
            }

        });
    }

    final void loadSuppliers() {
        // Without a city code no request is sent, and the user sees nothing change.
        if (cityCode != null) {
            SupplierApi.getSupplierList(mActivity, cityCode, 0L, new DialogCallback<List<SupplierInfo>>(mActivity) {
                @Override
                public void onSuccess(List<SupplierInfo> models, Call call, Response response) {
                    if (!CheckUtils.isEmptyList(models)) {
                        // A single new supplier is selected directly, otherwise the list is shown in the drawer
                        if (models.size() == 1 && (Utils.getSupplierId() == 0 || Utils.getSupplierId() != models.get(0).getSupplierId())) {
                            // Auto-selection happens only for a lone supplier whose id differs
                            // from the stored one, or when nothing is stored (id 0). With stored
                            // id 5 and one supplier with id 5, the drawer branch runs instead.
                            Utils.setSupplierId(models.get(0).getSupplierId());
                            selectSupplier(models.get(0));
                        } else if (mActivity instanceof SelectSupplierNewActivity) {
                            ((SelectSupplierNewActivity) mActivity).getMenuFragment().setSuppliers(models);
                            ((SelectSupplierNewActivity) mActivity).getDrawerLayout().openDrawer(GravityCompat.END);
                        }
                    } else {
                        // An empty supplier list only shows a fixed toast, and the city tags stay
                        // available for another choice.
                        XToastUtils.showToast("该城市没有服务商家");
                    }
                }
            });
        }
    }
}
