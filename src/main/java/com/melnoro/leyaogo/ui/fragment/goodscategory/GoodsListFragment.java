/*
 * Shows one paged list of goods for a category inside a GoodsCategoryFragment, requesting 20 items
 * at a time, and lets the user add an item to the cart from its row. loadPage stores the page in
 * mPageIndex and picks the request by listType: 0 asks for the current supplier's goods in the
 * category, and any other value asks for the category's activity goods. CategoryCallback then
 * reports the shown goods and hands the page to setPageData. Adding to the cart goes from the
 * adapter listener through a login check, an optional spec popup and the cart request, with
 * currentGoods and addToCartImage shared across those steps. The parent fragment must be a
 * GoodsCategoryFragment and the host a MainActivity, since both are cast.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.fragmentation.anim.DefaultNoAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.adapter.goodscategory.GoodsAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.GoodsSpecPopUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.okhttputils.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsListFragment extends RefreshAndLoadFragment<GoodsInfo> {
  /**
   * State layout that is switched to loading on retry and back to content when a non-refresh load
   * begins.
   */
  @BindView(R.id.stateLayout) AnimationStateTypeLayout mStateLayout;

  /**
   * Created in loadData; until then getAdapter returns null.
   */
  private GoodsAdapter goodsAdapter;
  private int listType, categoryId;
  /**
   * Item and button image from the last add-to-cart tap. They stay set across the login wait, the
   * spec popup and the cart request, so a newer tap replaces them for any step still pending.
   */
  private GoodsInfo currentGoods;
  public ImageView addToCartImage;

  /**
   * type becomes listType and id becomes categoryId in loadData.
   */
  public static GoodsListFragment newInstance(int type, int id) {
    Bundle args = new Bundle();
    args.putInt("arg_type", type);
    args.putInt("arg_id", id);
    GoodsListFragment fragment = new GoodsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_category_content;
  }

  @Override protected void initViews() {}

  /**
   * Opens the goods page for the tapped row and tracks the view. A sku ID of 0 is tracked as an
   * empty string, so goods 35 with sku 0 sends goods_id "35" and sku "".
   */
  @Override public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    Bundle bundle = new Bundle();
    bundle.putInt("bundle_goods_id", mDataList.get(position).getGoodsId());
    bundle.putInt("bundle_goods_sku_id", mDataList.get(position).getGoodsSkuId());
    Utils.openActivityWithBundle(mActivity, GoodsActivity.class, bundle);
    Utils.trackEvent("viewGoods", new String[] {"goods_id", "sku"}, new String[] {
        mDataList.get(position).getGoodsId() + "",
        mDataList.get(position).getGoodsSkuId() == 0 ? "" : mDataList.get(position).getGoodsSkuId() + ""
    });
  }

  @Override public QuickRcvAdapter<GoodsInfo> getAdapter() {
    return goodsAdapter;
  }

  @Override public RecyclerView.ItemDecoration getItemDecoration() {
    return null;
  }

  @Override public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(mActivity);
  }

  @Override public boolean isLoadMoreEnabled() {
    return true;
  }

  @Override public void onRefresh() {
    loadPage(1, true);
  }

  @Override public void loadPage(int page, boolean refresh) {
    // mPageIndex must be set before the request, so the callback passes the requested page to
    // setPageData.
    mPageIndex = page;
    // listType 0 selects the supplier-scoped request; every other value selects the activity goods
    // request.
    if (listType == 0) {
      loadGoodsForUser(refresh);
    } else {
      loadGoods(refresh);
    }
  }

  /**
   * 按分类获取商品列表
   *
   * @param refresh 是否是刷新操作
   */
  private void loadGoods(boolean refresh) {
    // Both requests ask for 20 items of page mPageIndex and share CategoryCallback, which carries
    // the refresh flag through to onBefore.
    CategoryApi.getActivityGoodsList(mActivity, categoryId, mPageIndex, 20, new CategoryCallback(refresh));
  }

  /**
   * 按供应商和分类获取商品列表
   *
   * @param refresh 是否是刷新操作
   */
  private void loadGoodsForUser(boolean refresh) {
    CategoryApi.getGoodsList(mActivity, Utils.getSupplierId(), categoryId, mPageIndex, 20, new CategoryCallback(refresh));
  }

  /**
   * 埋点统计商品显示情况
   * @param goodsList 商品列表数据
   */
  private void reportGoodsShown(List<GoodsInfo> goodsList) {
    // Joins the non-zero goods IDs with commas, for example IDs 12, 0, 7 give "12,7"; the blank
    // check decides whether a comma is needed. No event is sent when the page is empty or every ID
    // is 0.
    StringBuilder goodsIds = new StringBuilder();
    for (GoodsInfo item : goodsList) {
      if (item.getGoodsId() != 0) {
        if (CheckUtils.isBlank(goodsIds.toString())) {
          goodsIds.append(item.getGoodsId() + "");
        } else {
          goodsIds.append("," + item.getGoodsId());
        }
      }
    }
    if (!CheckUtils.isBlank(goodsIds.toString())) {
      Utils.trackEvent("showGoods", new String[] {"goods_id"}, new String[] {goodsIds.toString()});
    }
  }

  /**
   * Requests whatever page mPageIndex holds at this point, with refresh true, so onBefore does not
   * show the parent's loading view.
   */
  @Override public void onLoadMore() {
    loadPage(mPageIndex, true);
  }

  @Override protected FragmentAnimator onCreateFragmentAnimator() {
    return new DefaultNoAnimator();
  }

  /**
   * Reads the type and category ID passed by newInstance. Without arguments the adapter is never
   * created, and listType and categoryId stay 0.
   */
  @Override protected void loadData(Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    if (arguments != null) {
      listType = arguments.getInt("arg_type");
      categoryId = arguments.getInt("arg_id");
      goodsAdapter = new GoodsAdapter(mActivity, mDataList, listType);
      mRcvLoadMore.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
      goodsAdapter.setOnAddToCartClickListener(new GoodsAdapter.OnAddToCartClickListener() {
        @Override public void onAddToCartClick(ImageView addImageView, RecyclerView.ViewHolder viewHolder, int adapterPosition) {
          // Stored before the login check so that an addToCart deferred until after login acts on
          // this row.
          addToCartImage = addImageView;
          currentGoods = mDataList.get(adapterPosition);
          // If the login check fails, a toast asks the user to log in and a LogicCodeBlock
          // callback is registered; addToCart then runs later only if that callback reports the
          // AddToCart code.
          if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
            addToCart();
          } else {
            XToastUtils.showToast(R.string.msg_login_to_add_goods);
            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
              @Override public void onLogicResult(int logicCode) {
                if (logicCode == LogicCodeBlock.LogicState.AddToCart.value) {
                  addToCart();
                }
              }
            });
          }
        }
      });
    }
  }

  /**
   * 加入购物车
   */
  private void addToCart() {
    // Goods for which isPendingOrder holds go through the spec popup, which is passed the last
    // selected sku so it reopens on that choice; other goods are submitted with their current sku.
    if (Utils.isPendingOrder(currentGoods.getGoodsType(), currentGoods.getGoodsSkuId())) {
      Utils.showGoodsSpecPop(mActivity, getView(),
          1,
          currentGoods.getGoodsPic(),
          currentGoods.getGoodsSkuId(),
          currentGoods.getSelectedSkuId(),
          currentGoods.getSku(),
          currentGoods.getSkuMap(),
          new GoodsSpecPopUtils.OnPopClickListener() {
            @Override
            public void onConfirm(View v, int selectedSkuId) {
              // The chosen sku is set only for the submit call, which reads it before the request
              // is sent. It is then set to 0, so the row does not keep the chosen sku.
              currentGoods.setGoodsSkuId(selectedSkuId);
              submitAddToCart();
              currentGoods.setGoodsSkuId(0);
            }

            @Override
            public void onSkuSelected(SkuEntity selectedSku) {
              // Remembered on the item so the next popup opened for it is passed this selection.
              currentGoods.setSelectedSkuId(selectedSku.getGoodsSkuId());
            }
          });
    } else {
      submitAddToCart();
    }
  }

  /**
   * 提交添加到购物车接口
   */
  private void submitAddToCart() {
    // All values are read from currentGoods at once, so later changes to currentGoods do not
    // affect this request.
    int userId = (int) Utils.getUserLoginInfo().getUserId();
    int goodsId = currentGoods.getGoodsId();
    int supplierId = currentGoods.getSupplierId();
    int shopId = currentGoods.getShopId();
    int goodsSku = currentGoods.getGoodsSkuId();
    CategoryApi.addToCart(mActivity, userId, goodsId, supplierId, shopId, goodsSku, 1, 0, 0,
        new JsonCallback<GoodsStock>(mActivity) {
          // The success toast and the EventBus event with code 1200 are sent only when the
          // fly-to-cart animation ends. The animation takes the cart tab and content layout from
          // the host, which must be a MainActivity.
          @Override public void onSuccess(GoodsStock goodsStock, Call call, Response response) {
            ShopAnimationUtils.animateAddToCart(mActivity, 1, addToCartImage,
                ((MainActivity) mActivity).getCartTabView(),
                ((MainActivity) mActivity).getContentLayout(), false,
                new ShopAnimationUtils.IAnimEndListener() {
                  @Override
                  public void onAnimEnd() {
                    XToastUtils.showToast(R.string.msg_add_to_shoppingCart_sucs);
                    EventBus.getDefault().post(new EventManager<Object>(1200));
                  }
                });
          }

          @Override public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
          }
        });
  }

  /**
   * Extends the base load callback with the parent fragment's loading view, retry handling and
   * shown-goods reporting; isLoadingEnabled returns false for every request made through it.
   */
  public class CategoryCallback extends RefreshAndLoadFragment<GoodsInfo>.RefreshAndLoadCallback<List<GoodsInfo>> {
    public CategoryCallback(boolean refresh) {
      super(refresh);
    }

    @Override public void onBefore(BaseRequest request) {
      super.onBefore(request);
      // Only loads started with refresh false, such as onRetry, show the parent's loading view and
      // switch to the content view.
      if (!refreshOrLoad) {
        ((GoodsCategoryFragment) getParentFragment()).showLoadingView();
        mStateLayout.showContent();
      }
    }

    @Override public boolean isLoadingEnabled() {
      return false;
    }

    /**
     * Retry shows the state layout's loading view and reloads page 1 with refresh false. That
     * makes onBefore show the parent's loading view and switch the state layout back to content.
     */
    @Override public void onRetryClick(View v) {
      mStateLayout.showLoading();
      loadPage(1, false);
    }

    @Override public void onError(Call call, Response response, Exception e) {
      // The parent's hideLoadingView runs on error as well as on success, so it is called once
      // for every finished request.
      super.onError(call, response, e);
      ((GoodsCategoryFragment) getParentFragment()).hideLoadingView();
    }

    /**
     * Hides the parent's loading view, reports the goods, and passes the result to setPageData
     * along with the page that loadPage stored before the request.
     */
    @Override public void onLoadSuccess(List<GoodsInfo> result, Response response, LoadingViewCallback emptyViewCallback) {
      ((GoodsCategoryFragment) getParentFragment()).hideLoadingView();
      reportGoodsShown(result);
      setPageData(mPageIndex, emptyViewCallback, result);
    }
  }
}
