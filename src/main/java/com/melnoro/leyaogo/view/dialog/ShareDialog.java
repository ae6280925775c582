/*
 * Builds a full-width share sheet anchored to the bottom of the screen as a DialogFragment, and
 * turns each tap into an event. onCreateDialog inflates the layout, sizes and positions the
 * window, then hands the view to bindClickListeners, which routes the cancel label and the five
 * share labels to onClick. For each share label, onClick posts an EventManager with a fixed
 * numeric code on the default EventBus, so a subscriber decides what the share does. Every listed
 * id also dismisses the dialog.
 */
package com.melnoro.leyaogo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends DialogFragment implements View.OnClickListener {
    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The R.style.Dialog theme is given at construction, before the content is set and the
        // window attributes are changed.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_share, null);
        dialog.setContentView(shareView);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // The attributes are edited on the object returned here and only take effect once they are
        // passed back through setAttributes below.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //宽度铺满，高度包裹内容
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The animation style goes through the same setAttributes call as the size and the
        // gravity.
        layoutParams.windowAnimations = R.style.DialogAnimation;
        //设置Dialog从窗体底部弹出
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        bindClickListeners(shareView);
        return dialog;
    }

    private void bindClickListeners(View view) {
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(this);

        // Every id listed must exist in fragment_share as a TextView. Otherwise the cast fails, or
        // findViewById returns null and setOnClickListener throws.
        int shareIconId[] = {R.id.share_wxFriend, R.id.share_wxMoment, R.id.share_qq, R.id.share_zone, R.id.share_weibo};
        int shareImgId[] = {R.drawable.icon_share_wechat, R.drawable.icon_share_wx_monment, R.drawable.icon_share_qq,
                R.drawable.icon_share_zone, R.drawable.icon_share_weibo};
        for (int i = 0; i < shareIconId.length; i++) {
            TextView shareIcon = (TextView) view.findViewById(shareIconId[i]);
            shareIcon.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.share_weibo:
                // Each share case posts before it dismisses, so subscribers get the code even
                // though the dialog then closes. The numeric codes are passed on as given.
                EventBus.getDefault().post(new EventManager<>(1239));
                dismiss();
                break;
            case R.id.share_zone:
                EventBus.getDefault().post(new EventManager<>(1236));
                dismiss();
                break;
            case R.id.share_qq:
                EventBus.getDefault().post(new EventManager<>(1233));
                dismiss();
                break;
            case R.id.share_wxMoment:
                EventBus.getDefault().post(new EventManager<>(1230));
                dismiss();
                break;
            case R.id.share_wxFriend:
                EventBus.getDefault().post(new EventManager<>(1227));
                dismiss();
                break;
            // Clicks from any other view are ignored and leave the dialog open.
            default:
                break;
        }
    }
}
