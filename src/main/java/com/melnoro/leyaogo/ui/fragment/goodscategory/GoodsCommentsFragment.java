/*
 * Shows a goods item's comments as a multi-type list headed by a tag bar and praise rate.
 * Event-bus messages carry goods data and set goodsId; requestComments then fetches one page of 20
 * comments for that id and the selected tag type. On success it rebuilds the list: header,
 * optional section titles, the comment entries, or an empty placeholder. A tag click stores its
 * position and type and reloads page 1, and onRefresh and requestPage reuse the stored type. A
 * request made before any event uses goodsId 0.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.category.GoodsCommentResponse;
import com.melnoro.leyaogo.model.response.category.GoodsDetails;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentContentViewProvider;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentEmpty;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentEmptyViewProvider;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentHeader;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentHeaderViewProvider;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentTitle;
import com.melnoro.leyaogo.ui.adapter.goodscategory.comment.CommentTitleViewProvider;
import com.melnoro.leyaogo.ui.fragment.base.BaseMultiTypeFragment;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsCommentsFragment extends BaseMultiTypeFragment implements CommentHeaderViewProvider.OnTagClickListener {
    /**
     * Last successful response; it is assigned in onLoadSuccess and not read anywhere else here.
     */
    GoodsCommentResponse commentResponse;
    private long goodsId;
    /**
     * Position of the tapped tag; only position 0 gets the section titles in onLoadSuccess.
     */
    int selectedPosition;
    /**
     * Type of the tapped tag, sent with every request; it stays 0 until a tag is clicked.
     */
    private int selectedType;
    /**
     * Once any response has contained comments this stays true, so later empty responses for other
     * tags no longer call showEmpty.
     */
    boolean hasComments;
    /**
     * Set in onPause and never cleared in this class, so events that arrive after the first pause
     * do not change goodsId.
     */
    private boolean paused;
    private int categoryType = 0;

    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    public static GoodsCommentsFragment newInstance() {
        return new GoodsCommentsFragment();
    }


    /**
     * Requests the tag chosen in onTagClick, as onRefresh does.
     */
    @Override
    public void requestPage(int page, boolean showErrorToast) {
        requestComments(selectedType, page, showErrorToast);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    protected void prepareData(Bundle savedInstanceState) {
        super.prepareData(savedInstanceState);
        // The header provider gets this fragment as its listener, which is how tag taps reach
        // onTagClick.
        adapter.register(CommentHeader.class, new CommentHeaderViewProvider(this));
        adapter.register(CommentTitle.class, new CommentTitleViewProvider());
        adapter.register(GoodsCommentResponse.VoucherListEntity.class, new CommentContentViewProvider());
        adapter.register(CommentEmpty.class, new CommentEmptyViewProvider());
        mRcvLoadMore.setAdapter(adapter);
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ListLineDecoration();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always reloads page 1 of the current tag and allows the error toast.
        requestComments(selectedType, 1, true);
    }

    private void requestComments(int type, int page, boolean showErrorToast) {
        // The arguments are the goods id, the tag type, the page number and a fixed page size of
        // 20.
        CategoryApi.getGoodsVoucherList(mActivity, goodsId, type, page, 20, new RefreshAndLoadCallback<GoodsCommentResponse>(showErrorToast) {

            @Override
            public boolean isEmptyEnabled() {
                // Tells the callback that empty handling is off; onLoadSuccess handles empty lists
                // itself.
                return false;
            }

            @Override
            public void onRetryClick(View v) {
                // A retry re-sends the same type and page, passing the callback's refreshOrLoad
                // flag as the toast argument.
                requestComments(type, page, this.refreshOrLoad);
            }

            @Override
            public void onLoadSuccess(GoodsCommentResponse response, Response orgRresponse, LoadingViewCallback callback) {
                commentResponse = response;

                // Every success replaces the whole list rather than appending to it, so the header
                // is rebuilt from each response.
                items.clear();
                List<GoodsCommentResponse.VoucherTypeListEntity> tagList = response.getVoucherTypeList();
                List<GoodsCommentResponse.VoucherListEntity> commentList = response.getVoucherList();
                //吊顶头部
                items.add(new CommentHeader(tagList, response.getPraiseRate()));
                // The empty state is shown only when this response has no comments and no earlier
                // one had any.
                if (commentList != null && !commentList.isEmpty()) {
                    hasComments = true;
                } else if (!hasComments) {
                    showEmpty();
                }
                // The loop counts the pinned entries (isTop == 1) in topIndex and records whether
                // at least one unpinned entry exists.
                if (commentList != null && commentList.size() != 0) {
                    boolean isTop = false;//是否存有置顶
                    boolean isNotTop = false;//是否有非置顶
                    int topIndex = 0;
                    for (int i = 0; i < response.getVoucherList().size(); i++) {
                        GoodsCommentResponse.VoucherListEntity entity = response.getVoucherList().get(i);
                        if (entity.getIsTop() == 1) {
                            isTop = true;
                            topIndex++;
                        } else isNotTop = true;
                    }
                    // The first title depends on whether any pinned comment exists.
                    if (selectedPosition == 0) {
                        items.add(isTop ? new CommentTitle("精彩评价") : new CommentTitle("其他小伙伴说"));
                    }
                    for (GoodsCommentResponse.VoucherListEntity item : response.getVoucherList()) {
                        items.add(item);
                    }
                    // The offset of 2 skips the header and the first title. For example, 5
                    // comments with 2 pinned give [header, title, c1, c2, c3, c4, c5], and the
                    // insert at index 4 puts the second title after c2. That separates the pinned
                    // comments from the rest when the response lists the pinned ones first.
                    if (selectedPosition == 0 && isTop && isNotTop)
                        items.add(topIndex + 2, new CommentTitle("其他小伙伴说"));
                } else {
                    // The empty placeholder is added as a list row, so the header and tags stay
                    // visible for a tag with no comments.
                    items.add(new CommentEmpty(getString(R.string.empty_hint_no_goods_comment)));
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public String getEmptyHint() {
                return getString(R.string.empty_hint_no_goods_comment);
            }

            @Override
            public Drawable getEmptyDrawable() {
                return getResources().getDrawable(R.drawable.icon_empty_goods_comment);
            }

        });
    }


    @Override
    public boolean isToolbarHidden() {
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here, and another listener receives event 1389 in its place.
        EventBus.getDefault().post(new EventManager(1389));
        return true;
    }


    @Override
    public void onTagClick(View view, int position, GoodsCommentResponse.VoucherTypeListEntity tag) {
        // Both fields are stored before the request so that later refreshes and page requests
        // reuse this tag.
        selectedPosition = position;
        selectedType = tag.getType();
        // The tag's first page is loaded without an error toast.
        requestComments(tag.getType(), 1, false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        if (paused) {
            return;
        }
        // Each case casts getData to a different response type, so the payload must match the
        // event type; other types are ignored.
        switch (event.getType()) {
            case 330:
                CLog.debug("MSG_CODE_GET_GOODS_DETAILS_SUCS");
                GoodsDetails goodsdetails = (GoodsDetails) event.getData();
                goodsId = goodsdetails.getGoodsId();
                break;
            case 1383:
                GrouponDetailReponse response = (GrouponDetailReponse) event.getData();
                goodsId = response.getGoodsId();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
}
