/*
 * Shows the top-level categories in a side menu. Tapping an entry highlights it, scrolls the menu
 * and asks the parent GoodsCategoryFragment to show a GoodsListFragment for that category.
 * newInstance passes the categories as a parcelable list in the arguments. loadData reads them,
 * builds the adapter, and restores the highlighted index saved by onSaveInstanceState, defaulting
 * to 0.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.CategoryInfo;
import com.melnoro.leyaogo.ui.adapter.goodscategory.CategoryAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends BaseOkHttpFragment {

    @BindView(R.id.rcv_menu_category)
    RecyclerView mRcvMenuCategory;

    private CategoryAdapter mAdapter;
    private List<CategoryInfo> mCategories;
    private LinearLayoutManager mLayoutManager;
    private int mCurrentPosition = 0;

    public static CategoryListFragment newInstance(List<CategoryInfo> categories) {
        Bundle args = new Bundle();
        // The cast needs an ArrayList at runtime; any other List implementation fails here with a
        // ClassCastException.
        args.putParcelableArrayList("arg_category", (ArrayList) categories);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mCategories = args.getParcelableArrayList("arg_category");
        }

        CLog.log("size = =======" + mCategories.size());

        mLayoutManager = new LinearLayoutManager(mActivity);
        mRcvMenuCategory.setLayoutManager(mLayoutManager);
        mAdapter = new CategoryAdapter(mActivity);
        mRcvMenuCategory.setAdapter(mAdapter);
        mAdapter.setData(mCategories);
        mAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                selectCategory(position);
            }
        });
        // With no saved state the first entry is highlighted. This matches the goods list the
        // parent opens for the first category.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("save_state_position");
            mAdapter.selectPosition(mCurrentPosition);
        } else {
            mCurrentPosition = 0;
            mAdapter.selectPosition(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    /**
     * 选择商品分类后的处理
     */
    private void selectCategory(int position) {
        // Tapping the entry that is already selected does nothing, so no new goods list is built.
        if (position != mCurrentPosition) {
            mAdapter.selectPosition(position);

            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // half and center pick the middle of the visible range. With first visible 4 and last
            // visible 11, half is 3 and center is 7. A tapped position after 7 scrolls forward by
            // a child's top, and any other position scrolls back by it.
            int half = (lastVisibleItemPosition - firstVisibleItemPosition) / 2;
            int center = firstVisibleItemPosition + half;
            if (position > center) {
                View view = mRcvMenuCategory.getChildAt(position - center);
                int offset = view.getTop();
                mRcvMenuCategory.smoothScrollBy(0, offset);
            } else {
                View view = mRcvMenuCategory.getChildAt(center - position);
                int offset = view.getTop();
                mRcvMenuCategory.smoothScrollBy(0, -offset);
            }


            mCurrentPosition = position;

            if (mCategories != null) {

                CLog.log("categories_position ================== " + position);

                // Type 0 sends classifyId to the goods list and any other type sends activityId.
                // The tracked catalog id is classifyId in both cases.
                int type = mCategories.get(position).getType();// 0是普通分类   1是活动分类
                int classifyId = mCategories.get(position).getClassifyId();
                int activityId = mCategories.get(position).getActivityId();

                Utils.trackEvent("viewGoodsCatalog", new String[]{"catalog_id"},
                        new String[]{"" + classifyId});
                GoodsListFragment fragment = GoodsListFragment.newInstance(type, type == 0 ? classifyId : activityId);
                ((GoodsCategoryFragment) getParentFragment()).showGoodsList(fragment);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that loadData can restore the highlight after recreation.
        outState.putInt("save_state_position", mCurrentPosition);
    }
}
