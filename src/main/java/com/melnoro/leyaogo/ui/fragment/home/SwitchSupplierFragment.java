/*
 * Lists the suppliers that serve one city and stores the supplier the user picks. On load, the
 * fragment builds the list adapter and starts a location lookup. Later, event-bus messages supply
 * either a located city name (type 300) or a chosen ServiceCity (type 309). Each of these messages
 * sets cityCode and cityName and reloads page 1 of the supplier list. The list is filled through
 * setPageData with paging turned off. Tapping a row saves that supplier in several stores, then
 * either opens MainActivity or finishes the screen and broadcasts the city name. The firstSelect
 * flag decides both that branch and whether back navigation is allowed.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.SupplierApi;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.home.ServiceCity;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.adapter.home.SwitchClientAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.LocationHelper;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SwitchSupplierFragment extends RefreshAndLoadFragment<SupplierInfo> {

    @BindView(R.id.tv_location) TextView mTvLocation;
    @BindView(R.id.tv_nearby_shop) TextView mTvNearbyShop;
    @BindView(R.id.iv_refresh) ImageView mIvRefresh;
    @BindView(R.id.ll_all_service_city) LinearLayout mLlAllServiceCity;

    /**
     * Both stay null until a location or city event is handled. loadPage sends no request while
     * cityCode is null, and cityName is later stripped of its city suffix and handed on when a
     * supplier is picked.
     */
    private String cityCode, cityName;
    private SwitchClientAdapter adapter;
    /**
     * When true, back navigation only shows a toast, and picking a supplier opens MainActivity
     * instead of reporting the city to the previous screen.
     */
    private boolean firstSelect;

    public static SwitchSupplierFragment newInstance(boolean firstSelect) {
        SwitchSupplierFragment fragment = new SwitchSupplierFragment();
        Bundle args = new Bundle();
        // This key must match the one read in initViews, or firstSelect silently falls back to
        // false.
        args.putBoolean("first_select_supplier", firstSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.select_supplier));
        firstSelect = getArguments().getBoolean("first_select_supplier", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_client;
    }

    @Override
    public QuickRcvAdapter<SupplierInfo> getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void loadData(Bundle state) {
        // The adapter is created here over mDataList. The event handlers below call
        // notifyDataSetChanged on it, so they rely on loadData having run first.
        adapter = new SwitchClientAdapter(mActivity, mDataList);
        mTvLocation.setText(getString(R.string.getting_location));
        // Nothing waits on locate() here. The label is only replaced when a type 300 or 303 event
        // is handled.
        LocationHelper.getInstance().locate();
    }

    @Override
    public void loadPage(final int page, boolean forceNetwork) {
        // Before any city is known, no request is made and the list stays as it is.
        if (cityCode != null) {
            SupplierApi.getSupplierList(mActivity, cityCode, 0L, new RefreshAndLoadCallback<List<SupplierInfo>>(forceNetwork) {
                @Override
                public void onRetryClick(View v) {
                    // A retry always reloads the first page without forcing the network, whatever
                    // page failed.
                    loadPage(1, false);
                }

                @Override
                public void onLoadSuccess(List<SupplierInfo> models, Response response, LoadingViewCallback callback) {
                    // The page captured from the request is passed on, so responses are placed for
                    // the page that asked for them.
                    setPageData(page, callback, models);
                }

                @Override
                public String getEmptyText() {
                    return LeYaoGoApplication.getAppContext().getString(R.string.city_have_no_supplier);
                }
            });
        }
    }

    /**
     * Pull-to-refresh and load-more do nothing here. Reloads come only from location and city
     * events and from the retry button.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @OnClick({R.id.iv_refresh, R.id.ll_all_service_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                mTvLocation.setText(getString(R.string.getting_location));
                LocationHelper.getInstance().locate();
                break;
            case R.id.ll_all_service_city:
                start(SwitchCityFragment.newInstance());
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        // Type 300 carries a location name, 303 carries nothing used here, and 309 carries a
        // ServiceCity. Other types reach only the superclass handler.
        switch (eventManager.getType()) {
            case 300:
                String location = (String) eventManager.getData();
                if (!CheckUtils.isBlank(location) && mTvLocation != null) {
                    mTvLocation.setText(location);
                }
                // The city code is looked up even when the name is blank, then the list is
                // reloaded from page 1.
                cityCode = Utils.getCityIdByName(location);
                adapter.notifyDataSetChanged();
                cityName = location;
                mTvNearbyShop.setText(getString(R.string.shop_in_service_format, location));
                loadPage(1, false);
                break;
            case 303:
                if (mTvLocation != null) {
                    mTvLocation.setText(getString(R.string.failed_re_get_location));
                }
                break;
            case 309:
                ServiceCity serviceCity = (ServiceCity) eventManager.getData();
                // A null payload is ignored, which leaves the previous city and list in place.
                if (serviceCity != null) {
                    cityName = serviceCity.getStrCity();
                    mTvNearbyShop.setText(getString(R.string.shop_in_service_format, serviceCity.getStrCity()));
                    cityCode = serviceCity.getCity();
                    adapter.notifyDataSetChanged();
                    loadPage(1, false);
                }
                break;
        }
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        adapter.notifyDataSetChanged();
        // The selected row is saved in order: supplier id, the id for Utils.setRongyunId, and the
        // full info in Utils. Next, the SDK and the LeXiu service get the id as a decimal string
        // (supplier 42 becomes "42"). Only then is the 1368 event posted.
        Utils.setSupplierId(mDataList.get(position).getSupplierId());
        Utils.setRongyunId(mDataList.get(position).getStrVal1());
        Utils.saveSupplierInfo(mDataList.get(position));
        SdkManager.setOperatorId(mDataList.get(position).getSupplierId() +"");
        LeXiuInitService.getInstance().onOperatorIdChange(mDataList.get(position).getSupplierId() +"");
        EventBus.getDefault().post(new EventManager(1368));
        // The server call runs only for a logged-in user, and its callback ignores the result.
        if (Utils.getUserLoginInfo() != null) {
            SupplierApi.addSupplierUser(mActivity, new JsonCallback<Object>(mActivity, false) {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                }
            });
        }
        // On the first selection, MainActivity is opened and the city is saved as the location.
        // Otherwise the current activity is finished and the suffix-stripped city name is posted
        // as a type 312 event.
        if (firstSelect) {
            Utils.openActivity(mActivity, MainActivity.class);
            mActivity.finish();
            Utils.setLocation(Utils.removeCitySuffix(cityName));
        } else {
            mActivity.finish();
            EventBus.getDefault().post(new EventManager<>(312, Utils.removeCitySuffix(cityName)));
        }
        // These two steps run in both branches, after finish() has been called.
        Utils.clearDefaultAddress();
        Utils.clearCheckedCartIds();
    }

    @Override
    public void goBack() {
        // During the first selection the user cannot leave without choosing a supplier, so back
        // only shows a toast.
        if (firstSelect) {
            XToastUtils.showToast(getString(R.string.please_select_supplier));
        } else {
            super.goBack();
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PSwitchSupplier";
    }
}
