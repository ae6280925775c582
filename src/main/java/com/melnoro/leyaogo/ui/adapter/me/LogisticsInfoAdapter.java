/*
 * Renders a logistics tracking timeline, one row per LogisticsInfo entry, through a quick adapter
 * that inflates item_logistics and calls convert for each position. Phone numbers in an entry's
 * text become tappable links that open a confirmation dialog and then place the call. The first
 * row gets a highlight colour and its own marker icon, and the rest are grey. After layout, each
 * row's indicator column and vertical line are stretched to the height of its text block.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.LogisticsInfo;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.dialog.CommonDialog;

import java.util.List;

public class LogisticsInfoAdapter extends QuickRcvAdapter<LogisticsInfo> {

    public LogisticsInfoAdapter(Context context, List<LogisticsInfo> data) {
        super(context, data, R.layout.item_logistics);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, LogisticsInfo logisticsInfo) {

        AutoLinkTextView autoLinkTextView = (AutoLinkTextView) holder.getView(R.id.tv_logistics_details);

        // disable other mode from pattern matching
        autoLinkTextView.addAutoLinkMode(AutoLinkMode.MODE_PHONE);

        autoLinkTextView.setPhoneModeColor(ContextCompat.getColor(context, R.color.color_1DA1F2));

        autoLinkTextView.setAutoLinkText(logisticsInfo.getInfo());

        // Each tapped match goes to handlePhoneClick, which passes the matched text to the call
        // dialog without checking the mode.
        autoLinkTextView.setAutoLinkOnClickListener((autoLinkMode, matchedText) ->
                handlePhoneClick(autoLinkMode, matchedText));

        holder.setText(R.id.tv_logistics_time, logisticsInfo.getTime());

        LinearLayout infoLL = (LinearLayout) holder.getView(R.id.ll_info);
        RelativeLayout leftIndicatorRL = (RelativeLayout) holder.getView(R.id.rl_left_indicator);
        TextView verticalTV = (TextView) holder.getView(R.id.tv_vertical_line);

        // Position 0 gets the highlight colour and the first marker icon; every other row gets
        // grey and the second icon. Both branches set all three views, so a recycled row does not
        // keep the first row's style.
        if (position == 0) {
            autoLinkTextView.setTextColor(ContextCompat.getColor(context, R.color.color_f91c4c));
            ((TextView) holder.getView(R.id.tv_logistics_time)).setTextColor(ContextCompat.getColor(context, R.color.color_f91c4c));
            ((ImageView) holder.getView(R.id.iv_tip)).setImageResource(R.drawable.icon_tail_after_p);
        } else {
            autoLinkTextView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            ((TextView) holder.getView(R.id.tv_logistics_time)).setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            ((ImageView) holder.getView(R.id.iv_tip)).setImageResource(R.drawable.icon_tail_after_n);
        }

        // Deferred to the next pre-draw pass, because the text block's height is known only after
        // layout.
        alignIndicatorHeight(position, infoLL, leftIndicatorRL, verticalTV);
    }

    private void handlePhoneClick(AutoLinkMode autoLinkMode, String matchedText) {
        showCallDialog(matchedText);
    }

    /**
     * 解决多行或单行文本时 icon、line 高度不一致的problem
     */
    private void alignIndicatorHeight(int position, LinearLayout infoLL,
                                      RelativeLayout leftIndicatorRL, TextView verticalTV) {
        ViewTreeObserver viewTreeObserver = infoLL.getViewTreeObserver();

        // invoked each time before the view will be drawn in the ViewTree of the window
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // remove the listener so this runs only once
                infoLL.getViewTreeObserver().removeOnPreDrawListener(this);

                // Both the indicator column and the vertical line take this measured height, so a
                // multi-line entry gets a taller line than a single-line one.
                int height = infoLL.getHeight();

                // The casts assume the indicator column sits in a LinearLayout and the line in a
                // RelativeLayout; setLayoutParams is called again so that the changed height is
                // applied.
                LinearLayout.LayoutParams leftIndicatorRLLayoutParams =
                        (LinearLayout.LayoutParams) leftIndicatorRL.getLayoutParams();
                leftIndicatorRLLayoutParams.height = height;
                leftIndicatorRL.setLayoutParams(leftIndicatorRLLayoutParams);

                RelativeLayout.LayoutParams verticalTVLayoutParams =
                        (RelativeLayout.LayoutParams) verticalTV.getLayoutParams();
                verticalTVLayoutParams.height = height;

                // Only the first row pushes the line down by 12 dp; every other row starts it at
                // the top, which also resets a recycled view.
                if (position == 0) {
                    verticalTVLayoutParams.topMargin = Utils.dp2px(12);
                } else {
                    verticalTVLayoutParams.topMargin = 0;
                }

                verticalTV.setLayoutParams(verticalTVLayoutParams);

                // Returning true lets this frame draw; the new layout params take effect on the
                // layout pass they request.
                return true;
            }
        });
    }

    /**
     * 检查拨打电话
     */
    private void showCallDialog(final String phoneNumber) {
        // Builds a two-button dialog whose left button confirms and whose right button cancels,
        // with the number shown under the question.
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(
                context.getString(R.string.confirm), context.getString(R.string.cancel),
                "确定拨打电话?\n" + phoneNumber);
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // Dials at once with ACTION_CALL and a tel: URI rather than opening the dialer,
                // then closes the dialog.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phoneNumber));
                context.startActivity(callIntent);
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        // Requires context to be an AppCompatActivity instance; any other type throws ClassCastException
        // here.
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "cancel");
    }

}
