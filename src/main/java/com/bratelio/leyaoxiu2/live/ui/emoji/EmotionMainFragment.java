/*
 * Builds the chat input bar, which holds a text field, a send button and an emoji button for an
 * emoji panel. initView reads three flags from args. They decide what is visible and which
 * EditText receives emoji. It then builds an EmotionKeyboard over the panel, the content view and
 * the chosen field, and points the shared GlobalOnItemClickManagerUtils at the same field.
 * bindToContentView must be called before initView, because the content view is read there. A
 * listener set through setOnSendButtonClickListener receives the non-empty text when send is
 * tapped.
 */
package com.bratelio.leyaoxiu2.live.ui.emoji;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.PrivateTextWatch;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.ui.base.BaseFragment;

/* 聊天主界面：编辑栏和表情布局
 */

public class EmotionMainFragment extends BaseFragment {
    /**
     * 绑定的contentView,用于刷新ListView的位置和隐藏表情时还原位置
     */
    private View contentView;
    /**
     * 是否绑定到底部的编辑栏
     */
    private boolean isBindToBarEditText = true;
    /**
     * 隐藏底部View 编辑区
     */
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    private boolean isHidenBarEditTextAndBtn = false;
    /**
     * 隐藏底部View 表情按钮
     */
    public static final String HIDE_BAR_FACE_BUTTON = "hide bar's face button";
    private boolean isHideBarFaceBtn = false;
    /**
     * 绑到constentView
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**
     * 表情输入框
     */
    private EditText bar_edit_text;
    /**
     * 表情按钮
     */
    private ImageView emotion_button;
    /**
     * 发送消息按钮
     */
    private Button bar_btn_send;

    /**
     * Created in initView, and isInterceptBackPress calls it, so that method needs initView to
     * have run first.
     */
    private EmotionKeyboard mEmotionKeyboard;
    private OnSendButtonClickListener onSendButtonClickListener;

    public EmotionMainFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_main_emotion;
    }

    /**
     * Stores the view passed to EmotionKeyboard.bindToContent. When emoji are not bound to the bar
     * field, this view is also cast to EditText, so it must then be an EditText.
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void initView(View rootView) {
        bar_edit_text = (EditText) rootView.findViewById(R.id.bar_edit_text);
        bar_btn_send = (Button) rootView.findViewById(R.id.bar_btn_send);
        emotion_button = (ImageView) rootView.findViewById(R.id.emotion_button);
        //给输入框添加监听
        bar_edit_text.addTextChangedListener(new PrivateTextWatch(getContext(), bar_edit_text));

        // The values from args replace the field initializers above, including the true default of
        // isBindToBarEditText.
        isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN);
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);
        isHideBarFaceBtn = args.getBoolean(HIDE_BAR_FACE_BUTTON);

        if (isHidenBarEditTextAndBtn) {
            bar_edit_text.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.GONE);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.VISIBLE);
        }

        // 初始化表情控件
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(getRootView().findViewById(R.id.ll_emotion_layout))// 绑定表情面板
                .bindToContent(contentView)// 绑定内容view
                .bindToEditText(isBindToBarEditText ? (EditText) getRootView().findViewById(R.id.bar_edit_text) : (EditText) contentView)
                .bindToEmotionButton(emotion_button)// 绑定表情按钮
                .build();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        // Emoji taps from the grid go to the same EditText the keyboard was bound to: either the
        // bar field or the content view cast to EditText.
        if (isBindToBarEditText) {
            // 让全局的表情内容布局的点击事件和底部的编辑栏发生交互反应，即意思是让表情的添加是添加到底部编辑栏上
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }
        if (isHideBarFaceBtn) {
            emotion_button.setVisibility(View.GONE);
        } else {
            emotion_button.setVisibility(View.VISIBLE);
        }

        // 发送按钮
        bar_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping send does nothing, not even the empty-text toast.
                if (onSendButtonClickListener != null) {
                    // Empty text only shows a toast. Otherwise the field and its text go to the
                    // listener, and the field is not cleared here.
                    if (StringUtils.isEmpty(bar_edit_text.getText().toString())) {
                        showToastShort("请输入聊天消息");
                    } else {
                        onSendButtonClickListener.onSendClick(bar_edit_text, bar_edit_text.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * 如果外部拦截处理了，返回true;
     * 否则不处理返回false
     */
    public boolean isInterceptBackPress() {
        // Delegates to the keyboard. True means the keyboard consumed the back press and the
        // caller should not handle it.
        return mEmotionKeyboard.interceptBackPress();
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButtonClickListener) {
        this.onSendButtonClickListener = onSendButtonClickListener;
    }

    /**
     * 此类为发送按钮的点击事件
     */
    public interface OnSendButtonClickListener {
        /**
         * @param view 发送消息所在的那一项，即所在的编辑栏EditText
         * @param msg  信息文本
         */
        void onSendClick(EditText view, String msg);
    }

}
