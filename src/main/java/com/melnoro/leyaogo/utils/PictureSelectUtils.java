/*
 * Turns a RecyclerView into a five-column photo grid for picking up to a set number of local
 * images. A Builder collects the options and build() wires the grid and adapter, so every option
 * must be set before build(). The add button opens the PictureConfig picker seeded with the
 * current selection, and the delete button removes one item. Both paths update selectedMedia and
 * report the list to the optional OnResultCallBack.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.backorder.PhotoGridAdapter;
import com.melnoro.leyaogo.view.layoutmanager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:PictureSelectUtils
 */

public class PictureSelectUtils {

    private final Context context;

    private RecyclerView recyclerView;
    /**
     * The current selection. Each picker result replaces it as a whole, and delete clicks shrink
     * it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private boolean enableCamera = true;
    private boolean multiSelect = true;
    private int maxSelectNum = 5;
    /**
     * Optional; when it is null, selection changes are not reported.
     */
    private OnResultCallBack resultCallback;
    private int addImageResId = R.drawable.ic_photo_add_image;

    /**
     * Private so that instances come only from Builder, whose build() finishes the setup.
     */
    private PictureSelectUtils(Context mContext) {
        this.context = mContext;
    }

    private void initRecyclerView() {
        // recyclerView must already be set through the Builder, or this call fails; 5 is the
        // grid's column count.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new PhotoGridAdapter(this.context, addImageResId, addPicClickListener);
        // maxSelectNum is copied into the adapter here, so only a value set before build() reaches
        // it.
        adapter.setMaxCount(maxSelectNum);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //查看大图
                PictureConfig.getInstance().externalPicturePreview(context, position, selectedMedia);
            }
        });
    }

    /**
     * 点击添加图片跳转
     */
    private PhotoGridAdapter.onAddPicClickListener addPicClickListener = new PhotoGridAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int btnType, int position) {
            switch (btnType) {
                case 0://点击+号按钮
                    //PictureSelector 参数配置
                    FunctionConfig config = new FunctionConfig();
                    config.setSelectMode(multiSelect ? 1 : 0);//单选或多选
                    config.setCopyMode(0);
                    config.setMaxSelectNum(maxSelectNum);// 最大图片选择数量 int
                    config.setType(1);
                    config.setShowCamera(enableCamera);//启动相机按钮
                    config.setEnablePreview(true);
                    config.setEnableCrop(false);
                    config.setSelectMedia(selectedMedia);//当前已选中的图片 List
                    config.setCheckedBoxDrawable(R.drawable.selector_photo_select);//自定义单选和多选的图片样式
                    // The config is rebuilt and re-initialized on every tap, so the picker always
                    // opens with the latest selection and options.
                    PictureConfig.init(config);//设置配置信息
                    PictureConfig.getInstance().openPhoto(context, onResultCallback);
                    break;
                case 1://点击叉号按钮
                    // Removes by position from selectedMedia, tells the adapter about that single
                    // item, and then reports the shortened list.
                    selectedMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (resultCallback != null) {
                        resultCallback.onResult(selectedMedia);
                    }
                    break;
            }

        }
    };

    /**
     * 照片选择回调处理
     */
    private PictureConfig.OnResultCallback onResultCallback = new PictureConfig.OnResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> selectList) {
            // The picker's list replaces selectedMedia instead of being merged, since the picker
            // was opened with the current selection.
            selectedMedia = selectList;
            Log.i("callBack_result", selectedMedia.size() + "");
            if (selectedMedia != null) {
                //添加选择信息
                adapter.setMediaList(selectedMedia);
                adapter.notifyDataSetChanged();
                if (resultCallback != null) {
                    resultCallback.onResult(selectList);
                }
            }
        }
    };


    public static class Builder {
        private PictureSelectUtils selectUtils;

        public Builder(Context context){
            selectUtils = new PictureSelectUtils(context);
        }

        public Builder setRecyclerView(RecyclerView recyclerView) {
            selectUtils.recyclerView = recyclerView;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            selectUtils.multiSelect = multiSelect;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            selectUtils.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera){
            selectUtils.enableCamera = enableCamera;
            return this;
        }

        public Builder setAddImageResId(int addImageResId){
            selectUtils.addImageResId = addImageResId;
            return this;
        }

        public Builder setResultCallback(OnResultCallBack callback){
            selectUtils.resultCallback = callback;
            return this;
        }

        /**
         * Applies the collected options to the RecyclerView and returns the configured instance.
         */
        public PictureSelectUtils build(){
            selectUtils.initRecyclerView();
            return selectUtils;
        }
    }

    public interface OnResultCallBack {

        void onResult(List<LocalMedia> selectedMedia);
    }

}
