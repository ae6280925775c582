/*
 * Shows a grid of PhotoInfo items and reports taps. newsIntanse stores the list under "arg", and
 * onCreateView reads it back. onActivityCreated then finds the grid and attaches a
 * PictrueVideoGrideAdapter built from the context and the list. A tapped cell's position goes to
 * the OnPhotoItemClickListener if one is set. getAdapter gives callers the grid's adapter, which
 * stays null until onActivityCreated has run.
 */
package com.bratelio.lxlibrary.ui.fragment.lepai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lepai.PhotoInfo;
import com.bratelio.lxlibrary.ui.adapter.PictrueVideoGrideAdapter;

import java.util.ArrayList;

public class PictrueVideoPhotoFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String ARG = "arg";
    private View view;
    private Context mContext;
    private GridView grid_view;
    private PictrueVideoGrideAdapter adapter;
    private ArrayList<PhotoInfo> mList;
    private OnPhotoItemClickListener mOnPhotoItemClickListener;


    /**
     * The list must come through this factory, because onCreateView reads getArguments() without a
     * null check.
     */
    public static PictrueVideoPhotoFragment newsIntanse(ArrayList<PhotoInfo> list) {
        PictrueVideoPhotoFragment fragment = new PictrueVideoPhotoFragment();
        //通过bundle向fragment传值
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arg", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lx_sdk_fragment_pictrue_video_photo, container, false);
        // The list is read here but used only in initData, after onActivityCreated has found the
        // grid.
        mList = getArguments().getParcelableArrayList("arg");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }


    private void initView() {
        grid_view = (GridView) view.findViewById(R.id.pictrues_video_grid_view);
    }

    /**
     * Each call builds a new adapter over mList and needs grid_view from initView, so it must run
     * after initView.
     */
    public void initData() {
        adapter = new PictrueVideoGrideAdapter(mContext, mList);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(this);
    }

    public PictrueVideoGrideAdapter getAdapter() {
        // Returns null before onActivityCreated has run initData.
        return adapter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Log.d("cxb", "onItemClick: 选中照片" + position);
        // Without a listener set, a tap only logs.
        if (mOnPhotoItemClickListener != null) {
            mOnPhotoItemClickListener.onItemClick(position);
        }
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        mOnPhotoItemClickListener = onPhotoItemClickListener;
    }

    public interface OnPhotoItemClickListener {
        public void onItemClick(int position);
    }


}
