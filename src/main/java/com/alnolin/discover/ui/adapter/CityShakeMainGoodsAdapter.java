/*
 * Builds a fixed list of two goods item views, each a third of the screen width after a 12 dp
 * allowance and centered, with nothing bound to them per position.
 */
package com.alnolin.discover.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;

public class CityShakeMainGoodsAdapter extends BaseRecyclerAdapter {

    FrameLayout.LayoutParams params;

    public CityShakeMainGoodsAdapter(Context context) {

        // Example: a 1080 px screen where dip2px returns 36 for 12 dp gives (1080 - 36) / 3 = 348
        // px; integer division drops any remainder.
        int w = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dip2px(context, 12)) / 3;

        params = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_cityshake_goods, parent, false);
        return new MainGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 2;
    }


    private class MainGoodsHolder extends ViewHolder {

        public MainGoodsHolder(View itemView) {
            super(itemView);
            // Every holder gets the one params object from the constructor, so all item views
            // share its width and gravity.
            itemView.setLayoutParams(params);
        }
    }
}
