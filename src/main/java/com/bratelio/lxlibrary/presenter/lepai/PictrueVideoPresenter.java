/*
 * Fills a folder spinner and a photo/video grid for the view, synchronously on the calling thread.
 * The folder list from the first query feeds the grid query, so the spinner step must come first.
 */
package com.bratelio.lxlibrary.presenter.lepai;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lepai.PhotoFolder;
import com.bratelio.lxlibrary.biz.PictrueVideoBiz;
import com.bratelio.lxlibrary.biz.connector.IPictrueVideoBiz;
import com.bratelio.lxlibrary.view.IPictrueVideoView;

import java.util.ArrayList;

public class PictrueVideoPresenter {

    private IPictrueVideoView mIPictrueVideoView;

    private IPictrueVideoBiz mIPictrueVideoBiz;

    public PictrueVideoPresenter(IPictrueVideoView view){
        this.mIPictrueVideoView = view;
        mIPictrueVideoBiz = new PictrueVideoBiz();
    }

    public void initData(){
        // The view must also be a Context (for example an Activity); otherwise this cast throws
        // ClassCastException.
        ArrayList<PhotoFolder> photoFolders = mIPictrueVideoBiz.queryDataForFolder((Context)mIPictrueVideoView);
        mIPictrueVideoView.initSpinner(mIPictrueVideoBiz.getSpinnerData());

        mIPictrueVideoBiz.queryDataForGride((Context)mIPictrueVideoView,photoFolders);
        mIPictrueVideoView.initGride(mIPictrueVideoBiz.getGrideData());
    }

    public void onItemClick(int position){
        mIPictrueVideoView.itemClick(position);
    }

    public void onItemSelected(int position){
        // The position must index into the biz layer's full data list, or get throws
        // IndexOutOfBoundsException.
        mIPictrueVideoView.itemSelected(position, mIPictrueVideoBiz.getAllData().get(position));
    }

}
