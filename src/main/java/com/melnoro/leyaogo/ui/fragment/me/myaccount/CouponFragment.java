/*
 * Lists the signed-in user's coupons page by page in the inherited refresh-and-load frame.
 * refreshData, onLoadMore and retry taps call loadData(int, boolean), which asks AccountApi for
 * one page and passes it to setPageData. When the list is empty an action button is shown; tapping
 * it closes the host activity and then broadcasts event 1500 on the default EventBus. An incoming
 * event of type 1218 also closes the host activity.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.CouponResponse;
import com.melnoro.leyaogo.ui.adapter.me.CouponAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CouponFragment extends SwipeRefreshAndLoadFragment<CouponResponse> {

    /**
     * Built from the inherited mDataList in loadData(Bundle).
     */
    CouponAdapter couponAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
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
    public SwipeMenuAdapter getAdapter() {
        return couponAdapter;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return null;
    }

    @Override
    public void onSwipeMenuPositive(int adapterPosition, int swipeMenuPosition) {

    }

    @Override
    public void onSwipeMenuNegative(int adapterPosition, int swipeMenuPosition) {

    }

    @Override
    public void refreshData() {
        // Always restarts at page 1 with ignoreState true.
        loadData(1, true);
    }

    @Override
    public void loadData(int pageIndex, boolean ignoreState) {
        // Stored before the request because onLoadSuccess reads the field, not this argument.
        this.mPageIndex = pageIndex;
        AccountApi.getMyCouponsList(mActivity, Utils.getUserLoginInfo().getUserId(),
                Utils.getSupplierId(), 0, mPageIndex, mPageSize, new RefreshAndLoadCallback<List<CouponResponse>>(ignoreState) {
                    @Override
                    public void onRetryClick(View view) {
                        // The tapped view must be a TextView or the cast throws; the label is
                        // trimmed so surrounding spaces do not block the match.
                        String actionText = ((TextView) view).getText().toString().trim();
                        // The branch is chosen by label alone: only a label equal to
                        // getEmptyButtonText closes the page.
                        boolean canAction = actionText.equals(getEmptyButtonText());
                        if (canAction) {
                            //如果是去逛逛那么久需要关闭当前的页面即可
                            mActivity.finish();
                            //当前页面关闭后再发送事件
                            ThreadPool.postDelayed(() -> postNotifyEvent(), 10);
                        } else {
                            // Any other label reloads from page 1, passing false for ignoreState.
                            loadData(1, false);
                        }
                    }

                    private void postNotifyEvent() {
                        // Posted on the default EventBus, so subscribers for EventManager get type
                        // 1500 after the activity has started finishing.
                        EventBus.getDefault().post(new EventManager(1500));
                    }

                    @Override
                    public void onLoadSuccess(List<CouponResponse> couponResponses, Response response, LoadingViewCallback loadingViewCallback) {
                        // Files the page under mPageIndex as it reads when the response arrives.
                        setPageData(mPageIndex, loadingViewCallback, couponResponses);
                    }

                    @Override
                    public Drawable getEmptyDrawable() {
                        return getResources().getDrawable(R.drawable.img_coupons_for_empty);
                    }

                    @Override
                    public String getEmptyHint() {
                        return getString(R.string.empty_coupon);
                    }

                    @Override
                    public boolean isEmptyButtonVisible() {
                        // Without a visible button there is no label for onRetryClick to match, so
                        // the close-page branch could not be reached.
                        return true;
                    }

                    @Override
                    public String getEmptyButtonText() {
                        return getString(R.string.empty_go);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Reuses the stored mPageIndex unchanged.
        loadData(mPageIndex, true);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.coupon));
    }

    /**
     * Until this runs, getAdapter returns null.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        couponAdapter = new CouponAdapter(mActivity, mDataList);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager manager) {
        // The parent handles the event first; type 1218 then finishes the host activity, and any
        // other type is ignored here.
        super.onEventReceived(manager);
        switch (manager.getType()) {
            case 1218:
                //关闭本页面
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Name used for page statistics, switched on by isPageStatEnabled.
        return "PCoupon";
    }

}
