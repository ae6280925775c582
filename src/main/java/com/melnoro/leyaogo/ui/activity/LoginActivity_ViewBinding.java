/*
 * Wires `LoginActivity`'s annotated fields to the views of an inflated layout and routes five
 * clickable views to its `onClick`. The constructor looks up each id in `source` and fails if a
 * view is missing or has the wrong type. Clickable views also get a debouncing listener that
 * forwards to `target.onClick`. `unbind` clears the fields and listeners and may run only once.
 */
package com.melnoro.leyaogo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    /**
     * Non-null while bindings are active; `unbind` sets it to null, and a second call then throws.
     */
    protected T target;

    /**
     * The clickable views are kept so that `unbind` can detach their listeners.
     */
    private View loginView;
    private View forgetPasswordView;
    private View qqLoginView;
    private View weChatLoginView;
    private View registerView;

    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // This local is reused for each clickable view: find it, cast it into the field, remember
        // it and attach a listener.
        View view;
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_login_userName, "field 'mEdtUserName'", AwesomeEditTextView.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'mEdtPassword'", AwesomeEditTextView.class);
        // Lookup and cast are separate because the untyped view also receives a click listener.
        // The description string goes into the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        loginView = view;
        // Filters rapid repeat clicks, then forwards to `onClick`, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
        target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_QQ, "field 'mIvLoginQQ' and method 'onClick'");
        target.mIvLoginQQ = Utils.castView(view, R.id.iv_login_QQ, "field 'mIvLoginQQ'", ImageView.class);
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_WeChat, "field 'mIvLoginWeChat' and method 'onClick'");
        target.mIvLoginWeChat = Utils.castView(view, R.id.iv_login_WeChat, "field 'mIvLoginWeChat'", ImageView.class);
        weChatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The third-login container has no click handler, so it is bound by type in one step and
        // not remembered.
        target.mLlThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'mLlThirdLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since `target` is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtUserName = null;
        target.mEdtPassword = null;
        target.mTvLogin = null;
        target.mTvForgetPassword = null;
        target.mIvLoginQQ = null;
        target.mIvLoginWeChat = null;
        target.mLlThirdLogin = null;
        target.mTvRegister = null;

        // Removing each listener breaks the path from the view back to the activity before the
        // reference is dropped.
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        weChatLoginView.setOnClickListener(null);
        weChatLoginView = null;
        registerView.setOnClickListener(null);
        registerView = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
