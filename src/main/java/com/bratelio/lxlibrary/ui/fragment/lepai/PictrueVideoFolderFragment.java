/*
 * Lists photo/video folders in a RecyclerView. newInstance stores the folder list under "arg", and
 * onCreateView reads it back before building the list. Each row shows the folder name, its item
 * count in parentheses, its path and a cover image. A cover thumbnail is re-encoded as PNG bytes
 * and loaded with Glide; a folder without one gets a failure image. Row taps pass the position to
 * whatever OnFolderItemClickListener is set at click time.
 */
package com.bratelio.lxlibrary.ui.fragment.lepai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lepai.PhotoFolder;
import com.bratelio.lxlibrary.common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PictrueVideoFolderFragment extends Fragment {
    /**
     * Same key as the literal "arg" that newInstance and onCreateView use.
     */
    private static final String ARG = "arg";
    private ArrayList<PhotoFolder> mPhotoFolders;
    private View view;
    private Context mContext;
    private LayoutInflater mInflater;

    private RecyclerView folder_lv;
    private OnFolderItemClickListener mOnFolderItemClickListener;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Create this fragment through newInstance: onCreateView calls getArguments() without a null
     * check.
     */
    public static PictrueVideoFolderFragment newInstance(ArrayList<PhotoFolder> list) {
        PictrueVideoFolderFragment fragment = new PictrueVideoFolderFragment();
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
        view = inflater.inflate(R.layout.lx_sdk_fragment_folder, container, false);
        // The inflater built from the attached context is the one FolderAdapter uses to create row
        // views.
        mInflater = LayoutInflater.from(mContext);
        // The folder list is read before initView attaches the adapter, so the first getItemCount
        // sees the data.
        mPhotoFolders = getArguments().getParcelableArrayList("arg");
        LogUtils.d("cxb", "PictrueVideoFolderFragment :mPhotoFolders==" + mPhotoFolders);
        initView();
        initData();
        return view;
    }




    private void initView() {
        LogUtils.d("cxb", "PictrueVideoFolderFragment :initView()");
        folder_lv = (RecyclerView) view.findViewById(R.id.folder_lv);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        folder_lv.setLayoutManager(mLinearLayoutManager);
        FolderAdapter adapter = new FolderAdapter();
        folder_lv.setAdapter(adapter);

    }

    public void initData() {
        // Only logs; all setup is done in initView.
        LogUtils.d("cxb", "PictrueVideoFolderFragment :initData()");

    }


    /**
     * The listener can be set or replaced at any time, because it is looked up when a row is
     * clicked.
     */
    public void setOnFolderItemClickListener(OnFolderItemClickListener onFolderItemClickListener) {
        mOnFolderItemClickListener = onFolderItemClickListener;
    }

    public interface OnFolderItemClickListener {
        /**
         * The position indexes the folder list given to newInstance.
         */
        public void onItemClick(int position);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_foldername;
        TextView tv_count;
        TextView tv_path;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.item_folder_iv_cover);
            tv_foldername = (TextView) itemView.findViewById(R.id.item_folder_tv_foldername);
            tv_count = (TextView) itemView.findViewById(R.id.item_folder_tv_count);
            tv_path = (TextView) itemView.findViewById(R.id.item_folder_tv_path);

        }
    }

    private class FolderAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogUtils.d("cxb", "PictrueVideoFolderFragment :onCreateViewHolder==" + viewType);
            return new MyViewHolder(mInflater.inflate(R.layout.lx_sdk_item_fragment_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            LogUtils.d("cxb", "PictrueVideoFolderFragment :onBindViewHolder() onBindViewHolder==" + holder);
            holder.tv_foldername.setText(mPhotoFolders.get(position).getFolder());
            holder.tv_count.setText("(" + mPhotoFolders.get(position).getCount() + ")");
            holder.tv_path.setText(mPhotoFolders.get(position).getPath());
            //先将获取到的bitmap对象转为字节流数组
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap thumbnail = mPhotoFolders.get(position).getThumbnail();
            if (thumbnail != null) {
                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
                //第一个参数就是图片的字节流数组了
                byte[] bytes = baos.toByteArray();
                // Glide decodes the PNG bytes and shows the failure image as a placeholder while
                // it loads.
                Glide.with(mContext).load(bytes).placeholder(R.mipmap.lx_sdk_failure).into(holder.iv_cover);
            } else {
                // A folder without a thumbnail shows the failure image resource directly.
                Glide.with(mContext).load(Integer.valueOf(R.mipmap.lx_sdk_failure)).into(holder.iv_cover);
            }

            // A new click listener is set on every bind so that it captures the current position.
            // With no listener set, the tap does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFolderItemClickListener != null) {
                        mOnFolderItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            LogUtils.d("cxb", "PictrueVideoFolderFragment :getItemCount :mPhotoFolders==" + mPhotoFolders);
            // Returns 0 when the arguments held no list.
            return mPhotoFolders != null ? mPhotoFolders.size() : 0;
        }

    }
}
