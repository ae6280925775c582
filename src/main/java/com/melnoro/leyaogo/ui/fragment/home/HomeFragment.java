/*
 * Builds a supplier's home page as a single vertical list of mixed row types, and handles adding
 * goods to the cart from that list. requestPage fetches the home data and parses its page JSON. It
 * keeps the header's hot search words and passes the sortable modules to bindHomeData.
 * bindHomeData flattens each module into rows of the shared items list, with one view provider
 * registered in loadData for each row class, and it gathers the shown goods ids for one tracking
 * event. Add-to-cart taps run a login check, an optional spec popup, the cart request and then a
 * fly-to-cart animation. A floating button appears once getScrollDistance reports 1.5 screen
 * heights of scroll.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrFrameLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.indicator.PtrIndicator;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.melnykov.fab.FloatingActionButton;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.api.SupplierApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.category.SkuMapEntity;
import com.melnoro.leyaogo.model.response.home.BaseDataBean;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;
import com.melnoro.leyaogo.model.response.home.HomeAppSearch;
import com.melnoro.leyaogo.model.response.home.SupplierContent;
import com.melnoro.leyaogo.model.response.home.SupplierHome;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.home.SelectSupplierNewActivity;
import com.melnoro.leyaogo.ui.activity.search.SearchActivity;
import com.melnoro.leyaogo.ui.adapter.home.appimgs.HomeAppImgs;
import com.melnoro.leyaogo.ui.adapter.home.appimgs.HomeAppImgsViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListAOne;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListATwoThree;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListATypeZeroInfo;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeAppListAZero;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicContent;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicContentViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicMore;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicMoreViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicTitle;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicTitleViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListB;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListBCOne;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListBCTwoThree;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListBViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListC;
import com.melnoro.leyaogo.ui.adapter.home.applistbc.HomeAppListCViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.grids.HomeAppGrids;
import com.melnoro.leyaogo.ui.adapter.home.grids.HomeAppGridsViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.magic.HomeAppMagic;
import com.melnoro.leyaogo.ui.adapter.home.magic.HomeAppMagicViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.notice.HomeAppNotice;
import com.melnoro.leyaogo.ui.adapter.home.notice.HomeAppNoticeViewProvider;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSlider;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSliderViewProvider;
import com.melnoro.leyaogo.ui.fragment.base.BaseMultiTypeFragment;
import com.melnoro.leyaogo.utils.GoodsSpecPopUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the OnAddToCartClickListener for HomeTopicContent rows, so cart taps from those
 * rows come back to onAddToCart here.
 */
public class HomeFragment extends BaseMultiTypeFragment implements OnAddToCartClickListener<HomeTopicContent> {

    /**
     * Scroll-to-top button; hidden without animation at start and on supplier change, shown or
     * hidden by the scroll listener.
     */
    @BindView(R.id.fab)
    public FloatingActionButton mFab;
    @BindView(R.id.rl_content)
    public MyRelativeLayout mRl;

    /**
     * Cached pixel height of each row, indexed by adapter position. It is re-created at the
     * current items size after every bind, so every entry starts at 0 and is filled as rows become
     * the first visible row.
     */
    private int[] itemHeights;
    /**
     * Hot search words from the home header, handed to SearchActivity when the logo is tapped; it
     * holds the response's list itself, not a copy.
     */
    List<String> hotSearchList = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance and other classes can read it without a
     * fragment; set true again whenever the supplier-change event arrives.
     */
    public static boolean shouldRefresh = true;
    /**
     * Static flag set true at the start of every page request.
     */
    public static boolean needScrollToStart;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Null means no decoration is drawn between rows.
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * getScrollDistance casts the layout manager to LinearLayoutManager, so this must stay a
     * LinearLayoutManager or that cast fails.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void initViews() {
        // Shows the saved location, or the locating text when none is saved. The next line then
        // puts the same text on toolbarLeft directly.
        setLeftToolbar(StringUtils.defaultIfEmpty(Utils.getLocation(), getString(R.string.locating)));
        if (toolbarLeft != null) {
            toolbarLeft.setText(StringUtils.defaultIfEmpty(Utils.getLocation(), getString(R.string.locating)));
        }
        // hide(false) hides without animation, so the button is not visible when the page first
        // appears.
        mFab.hide(false);
        Utils.loadSupplierLogo(homeLogoView, false,true);
    }

    /**
     * Registers a provider for each row class and then wires the list. Every class that
     * bindHomeData puts into items has a provider here. A new module type also needs its own
     * register call, or the adapter has no view for it.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        adapter.register(HomeAppSlider.class, new HomeAppSliderViewProvider());
        adapter.register(HomeAppGrids.class, new HomeAppGridsViewProvider());
        adapter.register(HomeAppNotice.class, new HomeAppNoticeViewProvider());
        adapter.register(HomeTopicTitle.class, new HomeTopicTitleViewProvider());
        // This provider is built with the fragment itself, which is how onAddToCart receives taps
        // from goods rows.
        adapter.register(HomeTopicContent.class, new HomeTopicContentViewProvider(this));
        adapter.register(HomeTopicMore.class, new HomeTopicMoreViewProvider());
        adapter.register(HomeAppMagic.class, new HomeAppMagicViewProvider());
        adapter.register(HomeAppListB.class, new HomeAppListBViewProvider());
        adapter.register(HomeAppListC.class, new HomeAppListCViewProvider());
        adapter.register(HomeAppImgs.class, new HomeAppImgsViewProvider());

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop(v);
            }
        });

        // An 8dp bottom padding with clipToPadding off leaves space under the last row while rows
        // still scroll through the padding area.
        mRcvLoadMore.setPadding(0,0,0,Utils.dp2px(8));
        mRcvLoadMore.setClipToPadding(false);
        mRcvLoadMore.setAdapter(adapter);
        mRcvLoadMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button is only shown on forward scrolling; for example, with a 1920px screen
                // the threshold is 1920*3/2 = 2880px, using integer division.
                if(dy>0){   //上滑事件
                    if(getScrollDistance() >= Utils.getScreenHeight()*3/2){
                        mFab.show();
                    }
                }else if(dy<0){//下滑事件
                    // Any backward scroll hides the button at once, whatever the distance.
                    mFab.hide();
                }

                if(toolbar.getHeight()==0){
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView view,int newState) {
                super.onScrollStateChanged(view,newState);
            }
        });

    }

    //返回顶部
    private void scrollToTop(View view) {
        // Animated scroll to position 0; the view argument is not used.
        mRcvLoadMore.smoothScrollToPosition(0);
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Always loads the whole home page in one request: pageNum is ignored and canLoadMore returns
     * false. The list is first jumped to the top so that the old scroll position does not remain
     * over the new rows.
     */
    @Override
    public void requestPage(final int pageNum, final boolean isPullDown) {

        mRcvLoadMore.scrollToPosition(0);
        needScrollToStart = true;
        // The request is keyed only by the stored supplier id, so changing the supplier and
        // calling this again reloads that supplier's page.
        SupplierApi.getHome(mActivity, Utils.getSupplierId(),
                new RefreshAndLoadCallback<SupplierHome>(isPullDown) {

                    // Retry reloads the page and also posts event type 3702 so that other
                    // listeners can react to the retry.
                    @Override
                    public void onRetryClick(View finalView) {
                        requestPage(1,false);
                        EventBus.getDefault().post(new EventManager<>(3702));
                    }

                    @Override
                    public boolean canLoadMore() {
                        return false;
                    }

                    // Loading is dismissed before binding; bindHomeData then shows the empty view
                    // itself when no row survives.
                    @Override
                    public void onLoadSuccess(SupplierHome data, Response response, LoadingViewCallback finalLoadingView) {
                        finalLoadingView.dismissLoading();
                        if(data!=null){
                            // The page layout arrives as a JSON string inside the response and is
                            // deserialized separately into header and sortable module lists.
                            SupplierContent sp = GsonConvert.fromJsonDeserializing(data.getPageJson(),SupplierContent.class);
                            // The first header entry is cast to HomeAppSearch, so the header must
                            // start with a search module. Its word list is kept only when it is
                            // non-empty, and the earlier list stays otherwise.
                            if(!CheckUtils.isEmptyList(sp.getHeader())&&!CheckUtils.isEmptyList(((HomeAppSearch)sp.getHeader().get(0)).getData().getList())){
                                hotSearchList = ((HomeAppSearch)sp.getHeader().get(0)).getData().getList();
                                // The same word list is broadcast as event type 1605 for other
                                // screens.
                                EventBus.getDefault().post(new EventManager<>(1605,((HomeAppSearch)sp.getHeader().get(0)).getData().getList()));
                            }
                            // Sortable modules are bound only when present; with an empty list the
                            // previous rows stay in items.
                            if (!CheckUtils.isEmptyList(sp.getSortable())) {
                                bindHomeData(sp.getSortable(), finalLoadingView);
                            }
                        }else{
                            // A null body clears the hot search words and shows the empty state
                            // instead of rows.
                            hotSearchList.clear();
                            finalLoadingView.showEmpty();
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Converts server sku entries into SkuMapEntity objects for the spec popup, one for each input
     * in the same order; an empty input gives an empty list. Callers call it only for a non-null
     * skuMap and pass null otherwise.
     */
    private List<SkuMapEntity> buildSkuMapEntities(List<HomeAppListATypeZeroInfo.AppListATypeZeroSku> appListATypeZeroSkus) {

        List<SkuMapEntity> skuMapEntities=new ArrayList<>();
        for (HomeAppListATypeZeroInfo.AppListATypeZeroSku s : appListATypeZeroSkus) {
            SkuMapEntity entity = new SkuMapEntity();
            entity.setComments(s.getComments());
            entity.setGoodsId(s.getGoodsId());
            entity.setGoodsSkuMapId(s.getGoodsSkuMapId());
            entity.setSkuId(s.getSkuId());
            entity.setSkuName(s.getSkuName());
            entity.setStrVal1(s.getStrVal1());
            // Each entry carries its map items as a JSON string. The anonymous TypeToken subclass
            // keeps the List<GoodsSkuMapItemEntity> generic type that erasure would otherwise
            // drop.
            List<SkuMapEntity.GoodsSkuMapItemEntity> list = GsonConvert.fromJson(s.getGoodsSkuMapItemResponse(),
                    new TypeToken<List<SkuMapEntity.GoodsSkuMapItemEntity>>() {
                    }.getType());
            entity.setGoodsSkuMapItemResponse(list);

            skuMapEntities.add(entity);
        }

        return skuMapEntities;
    }

    /**
     * Rebuilds items from the server's module list in server order, turning each module into one
     * or more rows. For example, [slider, appListA of the One kind with 2 goods] gives 5 rows:
     * slider, title, content, content, more. Modules whose list is empty add nothing. Afterwards
     * it shows either the empty view or the rows, and it resizes itemHeights to match.
     */
    private void bindHomeData(List<BaseHomeData> invisibleData, LoadingViewCallback finalLoadingView) {
        // Old rows are dropped first, so each call replaces the whole page rather than appending
        // to it.
        items.clear();

        // Comma-separated ids of all goods placed on the page, sent as one showGoods tracking
        // event once binding is done.
        StringBuilder goodIds = new StringBuilder();
        if (!CheckUtils.isEmptyList(invisibleData)) {
            for (BaseHomeData data : invisibleData) {
                if (data != null) {
                    // appListA modules are split into separate adapter rows: a title row, one
                    // HomeTopicContent row for each good, and a footer More row for the One and
                    // TwoThree kinds.
                    if(CheckUtils.isEqual(data.getName(),"appListA")){
                        if(data instanceof HomeAppListAZero){
                            HomeAppListAZero.HomeAppListAZeroData a = ((HomeAppListAZero) data).getData();

                            if(!CheckUtils.isEmptyList(a.getList())){
                                // The Zero kind gets a title and goods rows but no More footer.
                                items.add(new HomeTopicTitle(a.getTitle()));
                                for (int i = 0; i < a.getList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = a.getList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    items.add(new HomeTopicContent(info.getActivitySign(),0,a.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(),info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                            }
                        }else if(data instanceof HomeAppListAOne){
                            HomeAppListAOne.HomeAppListAOneData a = ((HomeAppListAOne) data).getData();
                            if(!CheckUtils.isEmptyList(a.getGoodsList())){
                                items.add(new HomeTopicTitle(a.getTitle()));
                                for (int i = 0; i < a.getGoodsList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = a.getGoodsList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    items.add(new HomeTopicContent(info.getActivitySign(),0,a.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(),info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                                // The One kind's footer carries the module title along with the
                                // show type and link.
                                items.add(new HomeTopicMore(a.getShowType(),a.getMoreLink(),a.getTitle()));
                            }
                        }else if(data instanceof HomeAppListATwoThree){
                            HomeAppListATwoThree.HomeAppListATwoThreeData a = ((HomeAppListATwoThree) data).getData();
                            if(!CheckUtils.isEmptyList(a.getGoodsList())){
                                items.add(new HomeTopicTitle(a.getTitle()));
                                for (int i = 0; i < a.getGoodsList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = a.getGoodsList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    items.add(new HomeTopicContent(info.getActivitySign(),0,a.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(),info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                                // The TwoThree kind's footer is given an empty title.
                                items.add(new HomeTopicMore(a.getShowType(),a.getMoreLink(),""));
                            }
                        }
                    }

                   // appListB and appListC modules become a single row each: the goods are packed
                   // into the bean's own list, and that row's provider lays them out using
                   // showType, listStyle and showCount.
                   if(CheckUtils.isEqual(data.getName(),"appListB")){
                        if(data instanceof HomeAppListBCOne){
                            HomeAppListBCOne.HomeAppListBCOneData b = ((HomeAppListBCOne) data).getData();
                            if(!CheckUtils.isEmptyList(b.getGoodsList())){
                                // titleAlign comes from the module's prop object, not from its
                                // data.
                                HomeAppListB bean = new HomeAppListB();
                                bean.setName(data.getName());
                                bean.setTitle(b.getTitle());
                                bean.setMoreLink(b.getMoreLink());
                                bean.setTitleAlign(data.getProp().getTitleAlign());
                                bean.setShowType(b.getShowType());
                                bean.setListStyle(b.getListStyle());
                                bean.setShowCount(b.getShowCount());


                                List<HomeTopicContent> homeTopicContents = new ArrayList<>();
                                for (int i = 0; i <b.getGoodsList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = b.getGoodsList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    homeTopicContents.add(new HomeTopicContent(info.getActivitySign(),0,  b.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(), info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                                bean.setList(homeTopicContents);
                                // fromHome is set true on every B and C bean built here.
                                bean.setFromHome(true);

                                items.add(bean);
                            }
                        }else if(data instanceof HomeAppListBCTwoThree){
                            HomeAppListBCTwoThree.HomeAppListBCTwoThreeData b = ((HomeAppListBCTwoThree) data).getData();
                            if(!CheckUtils.isEmptyList(b.getGoodsList())){
                                HomeAppListB bean = new HomeAppListB();
                                bean.setTitle(b.getTitle());
                                bean.setName(data.getName());
                                bean.setMoreLink(b.getMoreLink());
                                bean.setTitleAlign(data.getProp().getTitleAlign());
                                bean.setShowType(b.getShowType());
                                bean.setListStyle(b.getListStyle());
                                bean.setShowCount(b.getShowCount());


                                List<HomeTopicContent> homeTopicContents = new ArrayList<>();
                                for (int i = 0; i <b.getGoodsList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = b.getGoodsList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    homeTopicContents.add(new HomeTopicContent(info.getActivitySign(),0, b.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(),info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                                bean.setList(homeTopicContents);
                                bean.setFromHome(true);
                                items.add(bean);
                            }


                        }

                    }

                    // Same building as appListB, but into HomeAppListC so that the C provider
                    // draws the row.
                    if(CheckUtils.isEqual(data.getName(),"appListC")){
                        if(data instanceof HomeAppListBCOne){
                            HomeAppListBCOne.HomeAppListBCOneData b = ((HomeAppListBCOne) data).getData();
                            if(!CheckUtils.isEmptyList(b.getGoodsList())){
                                HomeAppListC bean = new HomeAppListC();
                                bean.setName(data.getName());
                                bean.setTitle(b.getTitle());
                                bean.setMoreLink(b.getMoreLink());
                                bean.setTitleAlign(data.getProp().getTitleAlign());
                                bean.setShowType(b.getShowType());
                                bean.setListStyle(b.getListStyle());
                                bean.setShowCount(b.getShowCount());


                                List<HomeTopicContent> homeTopicContents = new ArrayList<>();
                                for (int i = 0; i <b.getGoodsList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = b.getGoodsList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    homeTopicContents.add(new HomeTopicContent(info.getActivitySign(),0,  b.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(), info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                                bean.setList(homeTopicContents);
                                bean.setFromHome(true);

                                items.add(bean);
                            }
                        }else if(data instanceof HomeAppListBCTwoThree){
                            HomeAppListBCTwoThree.HomeAppListBCTwoThreeData b = ((HomeAppListBCTwoThree) data).getData();
                            if(!CheckUtils.isEmptyList(b.getGoodsList())){
                                HomeAppListC bean = new HomeAppListC();
                                bean.setTitle(b.getTitle());
                                bean.setName(data.getName());
                                bean.setMoreLink(b.getMoreLink());
                                bean.setTitleAlign(data.getProp().getTitleAlign());
                                bean.setShowType(b.getShowType());
                                bean.setListStyle(b.getListStyle());
                                bean.setShowCount(b.getShowCount());


                                List<HomeTopicContent> homeTopicContents = new ArrayList<>();
                                for (int i = 0; i <b.getGoodsList().size(); i++) {
                                    HomeAppListATypeZeroInfo info = b.getGoodsList().get(i);
                                    appendGoodsId(goodIds, info.getGoodsId() + "");
                                    homeTopicContents.add(new HomeTopicContent(info.getActivitySign(),0, b.getShowType(), info.getGoodsPic(), info.getPrice() + "",
                                            info.getMPrice() + "", info.getGoodsName(), info.getGoodsDesc(), info.getGoodsType(), info.getGoodsSkuId(),info.getSelectedSkuId(),info.getSku(),
                                            info.getSkuMap() != null ? buildSkuMapEntities(info.getSkuMap()) : null,
                                            info.getGoodsId(), info.getShopId(), info.getItemVals(), info.getSkuMPrice()+"", info.getSkuPrice()+"", info.getPrice() + ""));
                                }
                                bean.setList(homeTopicContents);
                                bean.setFromHome(true);
                                items.add(bean);
                            }

                        }
                    }

                    // The slider, image, grid, notice and magic modules are added unchanged as a
                    // single row when their list is non-empty; only entries whose type is 0 add
                    // their ids to the tracking string.
                    if (data instanceof HomeAppSlider) {
                        if (!CheckUtils.isEmptyList(((HomeAppSlider) data).getData().getList())) {
                            appendGoodsIds(goodIds, ((HomeAppSlider) data).getData().getList());
                            items.add(data);
                        }

                        // continue skips the type checks that follow once a module has matched.
                        continue;
                    }

                    if (data instanceof HomeAppImgs) {
                        if (!CheckUtils.isEmptyList(((HomeAppImgs) data).getData().getList())) {
                            appendGoodsIds(goodIds, ((HomeAppImgs) data).getData().getList());
                            items.add(data);
                        }

                        continue;
                    }

                    if (data instanceof HomeAppGrids) {
                        if (!CheckUtils.isEmptyList(((HomeAppGrids) data).getData().getList())) {
                            appendGoodsIds(goodIds, ((HomeAppGrids) data).getData().getList());
                            items.add(data);
                        }

                        continue;
                    }
                    if (data instanceof HomeAppNotice) {
                        if (!CheckUtils.isEmptyList(((HomeAppNotice) data).getData().getList())) {
                            appendGoodsIds(goodIds, ((HomeAppNotice) data).getData().getList());
                            items.add(data);
                        }

                        continue;

                    }
                    if (data instanceof HomeAppMagic) {
                        if (!CheckUtils.isEmptyList(((HomeAppMagic) data).getData().getList())) {
                            appendGoodsIds(goodIds, ((HomeAppMagic) data).getData().getList());
                            items.add(data);
                        }

                    }

                }
            }
            // Empty means no module produced a row, so the empty view is shown even though the
            // request succeeded.
            if(items.size()==0){
                finalLoadingView.showEmpty();
            }else{
                // The event is skipped when no goods id was collected, for example when every
                // module only had entries of a non-zero type.
                if (!CheckUtils.isBlank(goodIds.toString())) {
                    Utils.trackEvent("showGoods", new String[]{"goods_id"}, new String[]{goodIds.toString()});
                }
                finalLoadingView.dismissLoading();
            }

            // Notifies the adapter in both outcomes, so clearing to zero rows also empties the
            // visible list.
            adapter.notifyDataSetChanged();
            // Sized after notifying, from the final row count, so every index that
            // getScrollDistance can see exists; old heights are discarded because positions
            // changed.
            itemHeights = new int[items.size()];

        } else {
            finalLoadingView.showEmpty();
        }

    }

    /**
     * Joins ids with commas and leaves out "0": appending 12, then 0, then 7 gives "12,7". The
     * first id goes in without a comma because the builder is still blank.
     */
    private void appendGoodsId(StringBuilder goodIds, String s) {
        if (!CheckUtils.isEqual(s, "0")) {
            if (CheckUtils.isBlank(goodIds.toString())) {
                goodIds.append(s);
            } else {
                goodIds.append("," + s);
            }
        }
    }

    /**
     * Only entries whose type is 0 contribute their id; entries of other types are passed over.
     */
    private void appendGoodsIds(StringBuilder goodIds, List<? extends BaseDataBean> arrays) {
        for (BaseDataBean data : arrays) {
            if (data.getType() == 0) {
                appendGoodsId(goodIds, data.getId() + "");
            }
        }
    }

    /**
     * Turns on EventBus delivery so that onEventReceived gets the app's EventManager posts.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Type 312 carries a String location and means the supplier changed: the logo is reloaded, the
     * location is saved and shown when non-blank, and the page is re-requested with the button
     * hidden. Type 1371 only reloads the logo. Other types get only the superclass handling.
     */
    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        switch (eventManager.getType()) {
            case 312:
                Utils.loadSupplierLogo(homeLogoView, false,true);
                String group = (String) eventManager.getData();
                if(!CheckUtils.isBlank(group)){
                    Utils.setLocation(group);
                    if (toolbarLeft != null) {
                        toolbarLeft.setText(group);
                    }
                }
                // shouldRefresh is set before requestPage, so the flag already reads true while
                // the new request is running.
                shouldRefresh = true;
                requestPage(1, false);
                mFab.hide(false);
                break;
            case 1371:
                Utils.loadSupplierLogo(homeLogoView, false,true);
                break;
        }
    }

    /**
     * Opens search with the current hot words under the key "hot_search_list"; the cast needs the
     * held list to be Serializable, and the initial ArrayList is.
     */
    @Override
    public void onHomeLogoClick() {
        super.onHomeLogoClick();
        Bundle b = new Bundle();
        b.putSerializable("hot_search_list", (Serializable) hotSearchList);
        Utils.openActivityWithBundle(mActivity, SearchActivity.class,b);
    }

    /**
     * Tapping the location text opens the supplier selection screen.
     */
    @Override
    public void onLeftTextClick() {
        super.onLeftTextClick();
        Utils.openActivity(mActivity, SelectSupplierNewActivity.class);
    }

    /**
     * If the user is logged in, the goods are added at once. If not, a callback is left on the
     * LogicCodeBlock singleton. When that callback fires with the AddToCart state,
     * addToCartIfMatched carries on with the same row and image view.
     */
    @Override
    public void onAddToCart(final HomeTopicContent content, final ImageView view) {

        if (Utils.checkLoginWithCode(true,LogicCodeBlock.LogicState.AddToCart.value)) {
            handleAddToCart(content,view);
        }else{
            // The lambda captures content and view, so the deferred add acts on the row that was
            // tapped, even after other rows have been rebound.
            LogicCodeBlock.getInstance().setCallback(state -> addToCartIfMatched(content,view,state));
        }

    }
    /**
     * Other states are ignored, so a callback fired for a different pending action does not add
     * anything to the cart.
     */
    final void addToCartIfMatched(HomeTopicContent content, ImageView view,int state) {
        if (state == LogicCodeBlock.LogicState.AddToCart.value) {
            handleAddToCart(content,view);
        }
    }
    /**
     * When Utils.isPendingOrder says the goods type and sku id need a choice, a spec popup is
     * shown first and the request is sent from its confirm button. Otherwise the request is sent
     * directly with the row's current sku id.
     */
    private void handleAddToCart(final HomeTopicContent content, final ImageView view) {
        if (Utils.isPendingOrder(content.getGoodsType(), content.getGoodSkuId())) {
            Utils.showGoodsSpecPop(mActivity, getView(), 1, content.getGoodsPic(), content.getGoodSkuId(), content.getSelectSkuId(), content.getSkuEntities(),
                    content.getSkuMapEntities(), new GoodsSpecPopUtils.OnPopClickListener() {
                @Override
                public void onConfirm(View v, int selectedSkuId) {
                    // The chosen sku is written to the row only long enough for addToCartRequest
                    // to read it as an argument, then set to 0 again. The row therefore does not
                    // keep that sku id for the next tap.
                    content.setGoodSkuId(selectedSkuId);
                    addToCartRequest(content, view);
                    content.setGoodSkuId(0);
                }

                @Override
                public void onSkuSelected(SkuEntity skuentity) {
                    // The choice is stored as selectSkuId, which is what showGoodsSpecPop is given
                    // as the selected id the next time this row opens the popup.
                    content.setSelectSkuId(skuentity.getGoodsSkuId());
                }
            });
        } else {
            addToCartRequest(content, view);
        }
    }

    /**
     * Sends one add-to-cart call for the stored user, the supplier, the goods, its shop and the
     * sku on the row. The casts of user id and supplier id to int keep only their low 32 bits.
     */
    private void addToCartRequest(final HomeTopicContent content, final ImageView view) {
        CategoryApi.addToCart(mActivity, (int) Utils.getUserLoginInfo()
                .getUserId(), content.getGoodsId(), (int) Utils.getSupplierId(), content.getShopId(), content.getGoodSkuId(), 1, 0, 0, new DialogCallback<GoodsStock>(mActivity){
            @Override
            public void onSuccess(GoodsStock data, Call call, Response response) {

                // The animation flies from the tapped image to the cart tab, so the host activity
                // must be MainActivity or these casts throw ClassCastException.
                ShopAnimationUtils.animateAddToCart(mActivity, 1, view, ((MainActivity) mActivity).getCartTabView(),
                        ((MainActivity) mActivity).getContentLayout(), false,
                        new ShopAnimationUtils.IAnimEndListener() {
                            @Override
                            public void onAnimEnd() {
                                // The toast and event type 1200 are posted only when the animation
                                // finishes, not as soon as the server replies.
                                XToastUtils.showToast(R.string.msg_add_to_shoppingCart_sucs);
                                EventBus.getDefault().post(new EventManager<>(1200));
                            }
                        });

            }
        });
    }

    @Override
    public void onPtrScroll(PtrFrameLayout ptrFrameLayout, boolean isHeader, byte mOffsetToRefresh, PtrIndicator ptrIndicator) {
        super.onPtrScroll(ptrFrameLayout, isHeader, mOffsetToRefresh, ptrIndicator);
    }

    //获取滑动距离
    public int getScrollDistance() {
        // Scroll offset in pixels, found by adding the cached heights of the rows above the first
        // visible row and subtracting that row's top. For example, position 3, heights 200, 300
        // and 150 above it, and top -40 give 650 + 40 = 690. Rows that have not yet been measured
        // add 0.
        int distance = 0;
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) mRcvLoadMore.getLayoutManager();
        // With no first visible row, such as an empty list, the view lookup returns null and the
        // method returns 0.
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
        if(firstVisibleChildView !=null){
            // The current row's height is recorded here, so the next call can add it once this row
            // has scrolled out above.
            itemHeights[firstVisibleItemPosition]= firstVisibleChildView.getHeight();
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                distance = distance+itemHeights[i];
            }
            // getTop is negative or zero once the row is partly scrolled off, so subtracting it
            // adds the hidden part of that row.
            distance = distance - firstVisibleChildView.getTop();
        }
        return distance;
    }

}
