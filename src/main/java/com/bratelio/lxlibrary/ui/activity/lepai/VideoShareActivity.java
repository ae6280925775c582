/*
 * Screen where a recorded video is prepared for publishing: it shows a blurred and a plain frame
 * of the video, collects a description with inline faces, a type, a topic, a location and an
 * optional cover, and forwards button clicks to a VideoSharePresenter. The activity implements
 * IVideoShareView and passes itself to that presenter; the interface methods here hand out the
 * collected values, open the picker screens and show upload progress, toasts and the abandon-draft
 * dialog. Picker screens are started with startActivityForResult, and onActivityResult stores
 * their answers in fields that the getters return later. A type has to be chosen before the topic
 * picker opens, because the type is passed to it. The face panel's visibility is tracked in one
 * flag shared by the face button, back press and touch handling.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.FileUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.face.ParseEmojiMsgUtil;
import com.bratelio.lxlibrary.face.SelectFaceHelper;
import com.bratelio.lxlibrary.presenter.lepai.VideoSharePresenter;
import com.bratelio.lxlibrary.view.IVideoShareView;
import com.bratelio.lxlibrary.widget.CommonProgressDialog;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoShareActivity extends Activity implements View.OnClickListener, IVideoShareView {
    /**
     * Request codes that tell the four picker screens apart in onActivityResult, so each value
     * must stay distinct.
     */
    private static final int INTENT_TO_TOPIC = 10;
    private static final int INTENT_TO_COVERSET = 11;
    private static final int INTENT_TO_LOCATIONSET = 12;
    private static final int INTENT_TO_TYPE = 13;
    private String mVideoPath;
    /**
     * Duration from the launching intent, read as a long and narrowed to int; it is -1 when the
     * extra is absent, and it is only forwarded to the cover screen.
     */
    private int mDuration;
    ImageView mVideoShareIvBack;
    TextView mVideoShareTvDraft;
    private TextView mVideoShareTvCover;
    ImageView mVideoShareIvCover;
    RelativeLayout mVideoShareRlHead;
    private LinearLayout mVideoShareLlLan;
    private ImageView mVideoShareIvHead;
    EditText mVideoShareEdtContent;
    TextView mVideoShareTvTopic;
    private LinearLayout mVideoShareLlType;
    private TextView mVideoShareTvType;
    ImageView mVideoShareIvSmile;
    ImageView mVideoShareTvShowLocation;
    RelativeLayout mVideoShareRlRelease;
    private LinearLayout mVideoShareLlTopic;
    private VideoSharePresenter mVideoSharePresenter;
    private CommonProgressDialog mProgressDialog;
    private AlertDialog mDragftDialog;
    private LinearLayout mVideoShareLlFace;
    /**
     * True while the face panel and its tool view are shown; every path that shows or hides them
     * also updates this flag.
     */
    private boolean isVisbilityFace;
    private View addFaceToolView;
    String editContent;
    String topicContent;
    String Location;
    /**
     * List position of the last chosen location, sent to the location screen so it can mark the
     * current choice; starts at 0 and becomes -1 if a result carries no position.
     */
    private int mLocationSelected = 0;
    private String typeContent;
    /**
     * Path of the chosen cover after it has been copied into the video's own directory.
     */
    private String mNewCoverPath;
    private String mLocation;
    private SelectFaceHelper mFaceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before intView, because findViewById only finds views of the
        // current content; intView must in turn run before StatusBarUtil, which needs
        // mVideoShareLlLan.
        setContentView(R.layout.lx_sdk_activity_video_share);
        intView();
        StatusBarUtil.setTranslucentForImageView(this, 0, mVideoShareLlLan);
        mVideoSharePresenter = new VideoSharePresenter(this);
        // The video path must be read before initEvent, because both Glide loads there build a
        // File from it.
        Intent videoPathIntent = getIntent();
        if (videoPathIntent != null) {
            mVideoPath = videoPathIntent.getStringExtra("videoPath");
            mDuration = (int) videoPathIntent.getLongExtra("videoDuration", -1);
        }
        initEvent();
    }

    private void intView() {
        mVideoShareIvBack = findViewById(R.id.video_share_iv_back);
        mVideoShareLlFace = findViewById(R.id.video_share_ll_face);
        addFaceToolView = findViewById(R.id.add_tool);
        mVideoShareTvDraft = findViewById(R.id.video_share_tv_draft);
        mVideoShareTvCover = findViewById(R.id.video_share_tv_cover);
        mVideoShareIvCover = findViewById(R.id.video_share_iv_cover);
        mVideoShareRlHead = findViewById(R.id.video_share_rl_head);
        mVideoShareLlLan = findViewById(R.id.video_share_ll_head);
        mVideoShareIvHead = findViewById(R.id.video_share_iv_head);
        mVideoShareEdtContent = findViewById(R.id.video_share_edt_content);
        mVideoShareTvTopic = findViewById(R.id.video_share_tv_topic);
        mVideoShareLlTopic = findViewById(R.id.video_share_ll_topic);
        mVideoShareLlType = findViewById(R.id.video_share_ll_type);
        mVideoShareTvType = findViewById(R.id.video_share_tv_type);
        mVideoShareIvSmile = findViewById(R.id.video_share_iv_smile);
        mVideoShareTvShowLocation = findViewById(R.id.video_share_iv_show_location);
        mVideoShareRlRelease = findViewById(R.id.video_share_rl_release);
    }

    private void initEvent() {
        mVideoShareLlFace.setOnClickListener(this);
        mVideoShareIvBack.setOnClickListener(this);
        mVideoShareTvDraft.setOnClickListener(this);
        mVideoShareIvCover.setOnClickListener(this);
        mVideoShareLlTopic.setOnClickListener(this);
        mVideoShareLlType.setOnClickListener(this);
        mVideoShareIvSmile.setOnClickListener(faceClick);
        mVideoShareTvShowLocation.setOnClickListener(this);
        mVideoShareRlRelease.setOnClickListener(this);
        // Loads an image from the video file as the blurred header background; memory and disk
        // caching are off, so a file rewritten at the same path is decoded again rather than
        // served from cache.
        Glide.with(VideoShareActivity.this)
                .load(Uri.fromFile(new File(mVideoPath)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.lx_sdk_failure)
                .bitmapTransform(new BlurTransformation(VideoShareActivity.this))
                .into(mVideoShareIvHead);
        // Same source without blur, shown as the cover thumbnail until a cover is picked.
        Glide.with(VideoShareActivity.this)
                .load(Uri.fromFile(new File(mVideoPath)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.lx_sdk_failure)
                .into(mVideoShareIvCover);
        // Runs once after layout, when the header's height is known, and stretches the blurred
        // image to cover the header plus the status bar, since the header sits under a translucent
        // status bar. Example: a 180 px header with a 72 px status bar gives an image 252 px high.
        // The listener then removes itself so the resize is not repeated on every layout pass.
        mVideoShareRlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int headHeight = mVideoShareRlHead.getMeasuredHeight();
                ViewGroup.LayoutParams params = mVideoShareIvHead.getLayoutParams();
                params.height = headHeight + getStatusBarHeight(VideoShareActivity.this);
                mVideoShareIvHead.setLayoutParams(params);
                mVideoShareIvHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mVideoShareEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps a trimmed copy of the text after every edit.
                editContent = mVideoShareEdtContent.getText().toString().trim();

            }
        });
    }

    /**
     * The face helper is built on the first tap and reused after that. Showing the panel also
     * hides the keyboard, so the keyboard and the panel are not open at the same time.
     */
    View.OnClickListener faceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mFaceHelper == null) {
                mFaceHelper = new SelectFaceHelper(VideoShareActivity.this, addFaceToolView);
                mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
            }
            if (isVisbilityFace) {
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                mVideoShareLlFace.setVisibility(View.GONE);
            } else {
                isVisbilityFace = true;
                addFaceToolView.setVisibility(View.VISIBLE);
                mVideoShareLlFace.setVisibility(View.VISIBLE);
                hideInputManager(VideoShareActivity.this);
            }
        }
    };

    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString faceStr) {

            // append always adds the face at the end of the text, not at the cursor.
            if (faceStr != null) {
                mVideoShareEdtContent.append(faceStr);
            }

        }

        // Deletes the character before the cursor, or a whole bracketed face tag.
        // substring(selectionStart - 1, selectionStart) is the character before the cursor, so a
        // tag is removed only when that character is "]" and a "[" comes before it. Example: in
        // "hi[smile]" with the cursor at 9, lastIndexOf("[", 8) is 2 and delete(2, 9) leaves "hi".
        // A cursor at 0 deletes nothing.
        @Override
        public void onFaceDeleted() {
            int selectionStart = mVideoShareEdtContent.getSelectionStart();
            String body = mVideoShareEdtContent.getText().toString();
            if (selectionStart > 0) {
                String tempStr = body.substring(selectionStart - 1, selectionStart);
                if ("]".equals(tempStr) && body.lastIndexOf("[", selectionStart - 1) >= 0) {
                    String endTag = "[";
                    int start = body.lastIndexOf(endTag, selectionStart - 1);
                    mVideoShareEdtContent.getText().delete(start, selectionStart);
                } else {
                    mVideoShareEdtContent.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        }
    };

    /**
     * getCurrentFocus can return null, and the context is cast to Activity; any resulting
     * exception is caught and logged, so opening the face panel goes on even when the keyboard
     * cannot be hidden.
     */
    public void hideInputManager(Context iContext) {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            ((Activity) iContext).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("ytp", "hideInputManager Catch error,skip it!", e);
        }
    }

    @Override
    public void showCheckToast(String checkString) {
        Toast.makeText(this, checkString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Clicks on the face area match no branch, so they are consumed and
        // do nothing.
        if (v.getId() == R.id.video_share_iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.video_share_tv_draft) {

        } else if (v.getId() == R.id.video_share_iv_cover) {
            mVideoSharePresenter.toCoverSetActivity();
        } else if (v.getId() == R.id.video_share_ll_topic) {
            mVideoSharePresenter.toTopicActivity();
        } else if (v.getId() == R.id.video_share_ll_type) {
            mVideoSharePresenter.toTypeActivity();
        } else if (v.getId() == R.id.video_share_iv_show_location) {
            mVideoSharePresenter.toLocationActivity();
        } else if (v.getId() == R.id.video_share_rl_release) {
            mVideoSharePresenter.release();
        }
    }

    @Override
    public String getVideoPath() {
        return mVideoPath;
    }

    @Override
    public String getEditContent() {
        // Builds the text from the live editor through ParseEmojiMsgUtil, which turns the face
        // spans back into their message form, rather than returning the trimmed copy kept in
        // editContent.
        return ParseEmojiMsgUtil.convertToMsg(mVideoShareEdtContent.getText(), this);
    }

    @Override
    public String getTopic() {
        return topicContent;
    }

    @Override
    public String getType() {
        return typeContent;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    @Override
    public void showReleaseDialog() {
        // A new dialog is built for each release; it is horizontal with a 0 to 100 range for the
        // percentages passed to updateReleaseDialogProgress, and it cannot be cancelled by the
        // user.
        mProgressDialog = new CommonProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在上传中...");
        mProgressDialog.setMax(100);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // When the face panel is open, the first back press only closes it; a later press asks
        // whether to abandon the video.
        if (isVisbilityFace) {
            addFaceToolView.setVisibility(View.GONE);
            mVideoShareLlFace.setVisibility(View.GONE);
            isVisbilityFace = false;
        } else {
            showSaveDraftDialog();
        }
    }

    @Override
    public void updateReleaseDialogProgress(int progress) {
        // The dialog exists only after showReleaseDialog, so progress that arrives earlier is
        // ignored.
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void hideReleaseDialog() {
        mProgressDialog.hide();
    }

    @Override
    public void toMineActivity() {
        // Calls exit on the application instance and then finishes this screen as well.
        LeXiuApplication.getInstance().exit();
        finish();
    }

    @Override
    public void toTopicActivity() {
        // The topic picker receives the chosen type as its "type" extra, so it stays closed until
        // a type has been picked.
        if (TextUtils.isEmpty(typeContent)) {
            Toast.makeText(this, "请先选择视频类型", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SelectTopicActivity.class);
            intent.putExtra("type", typeContent);
            startActivityForResult(intent, INTENT_TO_TOPIC);
        }
    }

    @Override
    public void toTypeActivity() {
        Intent intent = new Intent(this, SelectTypeActivity.class);
        startActivityForResult(intent, INTENT_TO_TYPE);
    }

    @Override
    public void toCoverSetActivity() {
        Intent intent = new Intent(this, CoverSetAvtivity.class);
        intent.putExtra("videoPath", mVideoPath);
        // The duration goes out as an int extra, while this screen received it as a long extra.
        intent.putExtra("videoDuration", mDuration);
        startActivityForResult(intent, INTENT_TO_COVERSET);
    }

    @Override
    public void toLocationActivity() {
        Intent intent = new Intent(this, ChooseLocationActivity.class);
        // Passes the previous choice so the location list can show it as selected.
        intent.putExtra("position", mLocationSelected);
        startActivityForResult(intent, INTENT_TO_LOCATIONSET);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch checks its own result code and requires non-null data, so a cancelled or
        // unexpected return leaves the current state unchanged.
        if (requestCode == INTENT_TO_LOCATIONSET) {
            if (resultCode == ChooseLocationActivity.LOCATIONSETRESULT && data != null) {
                mLocation = data.getStringExtra("location");
                mLocationSelected = data.getIntExtra("position", -1);
                // The hide-location choice shows the plain location icon; any other location shows
                // the icon that marks a location as set.
                if ("不显示位置".equals(mLocation)) {
                    mVideoShareTvShowLocation.setImageResource(R.mipmap.lx_sdk_wz);
                } else {
                    mVideoShareTvShowLocation.setImageResource(R.mipmap.lx_sdk_wz_wz);
                }
            }
        } else if (requestCode == INTENT_TO_COVERSET) {
            if (resultCode == CoverSetAvtivity.COVERSETRESULTCODE && data != null) {
                String coverPath = data.getStringExtra("coverPath");
                if (!TextUtils.isEmpty(coverPath)) {
                    // Copies the cover next to the video under its own file name. Example: a video
                    // at /a/b/v.mp4 and a cover at /c/x.jpg give /a/b/x.jpg. The copy runs before
                    // the two Glide loads, which read the new path.
                    String parent = new File(mVideoPath).getParent();
                    File coverFile = new File(coverPath);
                    mNewCoverPath = new File(parent, coverFile.getName()).getPath();
                    FileUtils.copyFile(coverPath, mNewCoverPath, false);
                    Glide.with(VideoShareActivity.this)
                            .load(new File(mNewCoverPath))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.lx_sdk_failure)
                            .into(mVideoShareIvCover);
                    Glide.with(VideoShareActivity.this)
                            .load(new File(mNewCoverPath))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.lx_sdk_failure)
                            .bitmapTransform(new BlurTransformation(VideoShareActivity.this))
                            .into(mVideoShareIvHead);
                    // Clears the label and its background so the chosen cover image is no longer
                    // covered by them.
                    mVideoShareTvCover.setText("");
                    mVideoShareTvCover.setBackground(null);
                }
            }
        } else if (requestCode == INTENT_TO_TOPIC) {
            if (resultCode == SelectTopicActivity.SELECTTOPICRESULTCODE && data != null) {
                topicContent = data.getStringExtra("topic");
                // An empty topic leaves the old label text in place, although topicContent is now
                // empty.
                if (!TextUtils.isEmpty(topicContent)) {
                    mVideoShareTvTopic.setText(topicContent);
                }
            }
        } else if (requestCode == INTENT_TO_TYPE) {
            if (resultCode == SelectTypeActivity.SELECTTYPERESULTCODE && data != null) {
                typeContent = data.getStringExtra("type");
                // An empty type puts the default label back, and since typeContent is empty the
                // topic picker is blocked again until a type is chosen.
                if (TextUtils.isEmpty(typeContent)) {
                    mVideoShareTvType.setText("类型");
                } else {
                    mVideoShareTvType.setText(typeContent);
                }
            }
        }
    }

    @Override
    public void showReleaseFaile() {
        Toast.makeText(this, "视频上传失败，请重试...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSaveSuccess() {
    }

    @Override
    public void showReleaseSuccess() {
        Toast.makeText(this, "视频上传成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSaveDraftDialog() {
        // The positive button calls saveToDragftFromDialog and the negative one calls
        // givenUpSaveToDragft; the presenter decides what follows.
        mDragftDialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否放弃未发布视频")
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVideoSharePresenter.saveToDragftFromDialog();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVideoSharePresenter.givenUpSaveToDragft();
                    }
                }).show();
        // Button colours are set after show(), because AlertDialog.getButton returns the buttons
        // only once the dialog has been created.
        Button positiveButton = mDragftDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = mDragftDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#FF4C69"));
        positiveButton.setTextColor(Color.parseColor("#FF4C69"));
    }

    @Override
    public void hideSaveDraftDialog() {
        mDragftDialog.hide();
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public void showTopicToast() {
        Toast.makeText(this, "请选择话题类型...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVideoPathErrorToast() {
        Toast.makeText(this, "视频路径错误...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEdtContentToast() {
        Toast.makeText(this, "视频描述不能为空...", Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mVideoShareEdtContent.getWindowToken(), 0);
        addFaceToolView.setVisibility(View.GONE);
        mVideoShareLlFace.setVisibility(View.GONE);
        isVisbilityFace = false;
        return super.onTouchEvent(event);
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels; used only to size the blurred
     * header image.
     */
    private int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusHeight = resources.getDimensionPixelSize(identifier);
        return statusHeight;
    }
}
