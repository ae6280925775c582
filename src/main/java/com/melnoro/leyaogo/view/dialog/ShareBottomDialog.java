/*
 * Shows a bottom sheet for sharing a group purchase, described by the MyGroup passed to
 * newInstance, to one of two targets through ShareUtil. Each target button builds the share from
 * the group's activity name, goods description, full image URL and a join link made from the
 * groupon id and supplier id. Every button, cancel included, then dismisses the sheet. As the
 * ShareActionListener, this class shows a toast on completion, error and cancel, and on completion
 * also posts a type 1449 event.
 */
package com.melnoro.leyaogo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.taldavio.sharesdk.utils.ShareActionListener;
import com.taldavio.sharesdk.utils.ShareUtil;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.group.MyGroup;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareBottomDialog extends DialogFragment implements ShareActionListener {

    @BindView(R.id.share_wxFriend)
    TextView mShareWxFriend;
    @BindView(R.id.share_wxMoment)
    TextView mShareWxMoment;
    private MyGroup group;

    public static ShareBottomDialog newInstance(MyGroup group) {
        ShareBottomDialog dialog = new ShareBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_share, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.DialogAnimation;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Read here so it is ready before any click. The share branches use it without a null
        // check, so newInstance must be given a non-null group.
        group = (MyGroup) getArguments().getSerializable("group");
        return dialog;
    }


    @OnClick({R.id.share_wxFriend, R.id.share_wxMoment, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.share_wxMoment:
                // mShareWxFriend supplies the Context for both targets, and the link joins the
                // groupon id and supplier id with an underscore.
                ShareUtil.shareWechatMoments(mShareWxFriend.getContext(), group.getActivityName(), group.getGoodsDesc(),
                        Utils.toFullImageUrl(group.getGoodsPic()),
                        "http://share.example/index.html#/joinGroupon/" + group.getGrouponId() + "_" + Utils.getSupplierId(), this);
                break;
            case R.id.share_wxFriend:
                ShareUtil.shareWechatFriend(mShareWxFriend.getContext(), group.getActivityName(), group.getGoodsDesc(),
                        Utils.toFullImageUrl(group.getGoodsPic()),
                        "http://share.example/index.html#/joinGroupon/" + group.getGrouponId() + "_" + Utils.getSupplierId(), this);
                break;
        }
        // Runs after either share call and after cancel, so the sheet closes before any share
        // result comes back; the callbacks below only show toasts and post an event.
        dismiss();
    }

    @Override
    public void onClientInvalid() {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only completion posts the type 1449 event; error and cancel just show their toasts.
        XToastUtils.showToast(R.string.msg_share_complete);
        // 分享成功后发送通知事件
        EventBus.getDefault().post(new EventManager<>(1449));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        XToastUtils.showToast(R.string.msg_share_error);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        XToastUtils.showToast(R.string.msg_share_cancel);
    }
}
