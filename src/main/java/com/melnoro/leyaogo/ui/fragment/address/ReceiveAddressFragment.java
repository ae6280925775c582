/*
 * Shows the signed-in user's shipping addresses, fetched in one request, and lets the user pick
 * one, edit one or add a new one. loadData reads the fragment arguments, builds the adapter with
 * the preselected id and registers this fragment as the adapter's checkbox and modify listener. On
 * a successful load, loadPage fills the list, sets the bottom bar colour, enables the add button
 * and caches a default address on a background thread. Picking an address pops the fragment and
 * posts the chosen Address on the event bus 300 ms later. Events of type 318 or 321 cause a full
 * reload, and loading more is switched off, so the list is a single page.
 */
package com.melnoro.leyaogo.ui.fragment.address;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AddressApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.ui.adapter.shoppingcart.ReceiveAddressAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReceiveAddressFragment extends RefreshAndLoadFragment<Address> implements ReceiveAddressAdapter.OnCheckBoxClickListener, ReceiveAddressAdapter.OnModifyClickListener {
    @BindView(R.id.tv_add_address)
    public TextView mAddAddressTv;

    @BindView(R.id.bottom_view)
    LinearLayout mBottomView;

    /**
     * Read from the "select" argument, which defaults to true when absent, and passed only to the
     * adapter.
     */
    private boolean selectMode;

    /**
     * Id of the address shown as selected: -1 when no "last_id" argument was given, and replaced
     * when a default address arrives through onEventReceived.
     */
    private long lastId;
    private ReceiveAddressAdapter adapter;

    /**
     * Stores no "last_id", so loadData falls back to -1.
     */
    public static ReceiveAddressFragment newInstance(boolean isSelectMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("select", isSelectMode);
        ReceiveAddressFragment fragment = new ReceiveAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReceiveAddressFragment newInstance(boolean isSelectMode, long lastId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("select", isSelectMode);
        bundle.putLong("last_id", lastId);
        ReceiveAddressFragment fragment = new ReceiveAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PShippingAddress";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receive_address;
    }

    @Override
    protected void initViews() {
        setToolbarTitle((CharSequence) mActivity.getResources().getString(R.string.receive_address));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through one of the newInstance
        // methods, and this line would then throw.
        selectMode = getArguments().getBoolean("select", true);
        lastId = getArguments().getLong("last_id", -1);
        adapter = new ReceiveAddressAdapter(mActivity, mDataList, selectMode);
        adapter.setSelectedAddressId(lastId);
        adapter.setOnModifyClickListener(this);
        adapter.setOnCheckBoxClickListener(this);
        // The load-more footer is hidden and disabled, and onLoadMore is empty, so only onRefresh
        // and event-driven reloads fetch data.
        mRcvLoadMore.setHideLoadingView(true);
        mRcvLoadMore.setCanLoadMore(false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        popDelayed(position);
    }

    /**
     * pop() runs at once. The event is posted 300 ms later, so receivers get it after this
     * fragment has been popped. mDataList is read when the runnable runs, not when it is scheduled.
     */
    private void popDelayed(final int position) {
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                postSelectedAddress(position);
            }
        }, 300);
        pop();
    }

    private void postSelectedAddress(int position) {
        // The position is resolved against mDataList only when the delayed runnable fires, so a
        // reload within those 300 ms could change which Address is sent.
        EventBus.getDefault().post(new EventManager(324, mDataList.get(position)));
    }

    @Override
    public QuickRcvAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void onRefresh() {
        loadPage(mPageIndex, true);
    }

    @Override
    public void loadPage(int pageNum, final boolean refresh) {
        // The login info is dereferenced without a check, so this needs a signed-in user.
        long userId = Utils.getUserLoginInfo().getUserId();
        long supplierId = Utils.getSupplierId();
        // pageNum is not forwarded, and onLoadSuccess always stores the result as page 1.
        AddressApi.getUserAddressList(mActivity, userId, supplierId, 0, new RefreshAndLoadCallback<List<Address>>(refresh) {
            @Override
            public void onRetryClick(View v) {
                // Retry reloads with refresh set to false.
                loadPage(mPageIndex, false);
            }

            @Override
            public void onLoadSuccess(List<Address> response, Response origin, LoadingViewCallback loadingViewCallback) {
                // The bar is white when at least one address came back and grey when the response
                // is null or empty.
                setBottomBackground(response != null && response.size() > 0);
                setPageData(1, loadingViewCallback, response);
                if (response != null && response.size() > 0) {
                    cacheDefaultAddress(response);
                }
                // The add button is enabled only after a successful load and disabled on error, so
                // the five-address check in onClick always runs against a loaded list.
                mAddAddressTv.setEnabled(true);
            }

            @Override
            public Drawable getEmptyDrawable() {
                return getResources().getDrawable(R.drawable.empty_address);
            }

            @Override
            public String getEmptyHint() {
                return getString(R.string.address_empty_hint);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mAddAddressTv.setEnabled(false);
            }
        });
    }

    private void setBottomBackground(boolean enable) {
        // The null check covers a response that arrives after unbind has cleared mBottomView.
        if (mBottomView != null) {
            mBottomView.setBackgroundColor(enable ?
                    getResources().getColor(R.color.white) :
                    getResources().getColor(R.color.color_f5f5f5));
        }
    }

    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.tv_add_address)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_address://添加地址
                // For example, with 5 addresses in the list the toast is shown and nothing opens;
                // with 4, the editor opens.
                if (mDataList.size() >= 5) {
                    XToastUtils.showToast(getString(R.string.modify_limit_5));
                    return;
                }
                // false with a null Address opens the editor for a new entry, while onModifyClick
                // passes true and the existing Address.
                start(ModifyAddressFragment.newInstance(false, (Address) null));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        if (event.getType() == 318 ||
                event.getType() == 321) {
            // Both event types carry an Address. Only one whose isDefault is 1 becomes the
            // selected id, and the list is reloaded either way.
            Address address = (Address) event.getData();
            if (address != null && address.getIsDefault() == 1) {
                lastId = address.getAddressId();
                adapter.setSelectedAddressId(lastId);
            }
            loadPage(1, true);
        }
    }

    @Override
    public void onModifyClick(int position) {
        start(ModifyAddressFragment.newInstance(true, mDataList.get(position)));
    }

    /**
     * 默认地址缓存
     *
     * @param response
     */
    private void cacheDefaultAddress(final List<Address> response) {
        // Runs on a serial pool, off the main thread. It writes only when no default address is
        // cached yet, and then saves the first entry whose isDefault is 1 and stops. If no entry
        // is flagged, nothing is saved.
        AsyncTaskUtils.executeOnSerialPool(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (CheckUtils.isNull(Utils.getDefaultAddress())) {
                    for (Address address : response) {
                        if (address.getIsDefault() == 1) {
                            Utils.saveDefaultAddress(address);
                            return null;
                        }
                    }
                }
                return null;
            }
        }, new Void[0]);
    }

    @Override
    public void onCheckBoxClick(int position) {
        popDelayed(position);
    }

    @Override
    public void goBack() {
        // Event 2700 is posted only after the base class has handled going back.
        super.goBack();
        EventBus.getDefault().post(new EventManager(2700));
    }
}
