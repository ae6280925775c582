/*
 * Builds a title-less screen with a text field that has a delete button, a cancel label, a layout
 * container and a two-column grid list. onCreate inflates the layout. initView then looks up the
 * views before setRecyclerView installs the layout manager and adapter, so that order must be kept
 * or the RecyclerView reference is still null. The inner adapter inflates one item layout per row
 * and keeps that row's TextView in its holder.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.widget.EditTextWithDeleteButton;

public class CustomTopicActivity extends Activity {
    EditTextWithDeleteButton mCustomTopicEdt;
    TextView mCustomTopicTvCancel;
    LinearLayout mRecorderFlashlightParent;
    RecyclerView mCustomTopicTvRecyclerview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the platform rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_custom_topic);
        initView();
        setRecyclerView();
    }

    private void initView() {
        mCustomTopicEdt = (EditTextWithDeleteButton) findViewById(R.id.custom_topic_edt);
        mCustomTopicTvCancel = (TextView) findViewById(R.id.custom_topic_tv_cancel);
        mRecorderFlashlightParent = (LinearLayout) findViewById(R.id.recorder_flashlight_parent);
        mCustomTopicTvRecyclerview = (RecyclerView) findViewById(R.id.custom_topic_tv_recyclerview);
    }

    private void setRecyclerView() {
        // Two spans per row, so items fill left then right before wrapping to the next row.
        mCustomTopicTvRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mCustomTopicTvRecyclerview.setAdapter(new MyAdapter());
    }
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the item take its layout params from the
            // RecyclerView without adding the view to it here.
            View inflate = LayoutInflater.from(CustomTopicActivity.this).inflate(R.layout.lx_sdk_item_custom_topic_recyclerview, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            TextView mTextView;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding a recycled row does not search the view
                // tree again.
                mTextView = (TextView) itemView.findViewById(R.id.item_custom_topic_tv_type);
            }
        }
    }


}
