/*
 * Shows one purchased item and collects a rating, comment text and up to five pictures, then
 * submits them as a review. The arguments give the item and its list position. On submit, a rating
 * and non-empty text are required. If pictures were chosen they are uploaded one at a time in
 * order, each success appending the returned MD5 to a shared builder, and only the last upload
 * posts the comment with the comma-joined MD5s. A successful post broadcasts the position on
 * EventBus and pops the fragment.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.sharesdk.utils.ToastUtils;
import com.taldavio.utils.EventManager;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.UploadMultiFileCallback;
import com.melnoro.leyaogo.model.response.UploadFileResponse;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.PictureSelectUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.RatingBar;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives picked media from the picture selector and score changes from the rating bar.
 */
public class CustomerCommentFragment extends BaseOkHttpFragment implements PictureSelectUtils.OnResultCallBack, RatingBar.OnRatingChangeListener {
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_des)
    TextView mTvGoodsDes;
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;
    @BindView(R.id.rcv_comment_pics)
    RecyclerView mRcvCommentPics;
    @BindView(R.id.hint_comment_num)
    TextView mHintCommentNum;
    /**
     * Null until the selector first reports; each onResult replaces it with the latest selection.
     */
    private List<LocalMedia> selectedPics;
    private MyOrderResponse.OrderItemBean orderItem;
    /**
     * Holds twice the star score; 0 means unrated, and submitComment refuses to continue.
     */
    private int rating;
    private String commentText;
    /**
     * Assigned only after the final upload, so it stays null when the comment has no pictures.
     */
    private String picMd5String;
    /**
     * Shared by the chained uploads and cleared at the start of each submission with pictures.
     */
    private StringBuilder picMd5Builder = new StringBuilder();
    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining count is the limit from a string resource minus the trimmed length; with a
            // limit of 200, "  good  " leaves 196 because the spaces are not counted.
            int maxSize = Integer.parseInt(getString(R.string.max_customer_comments_size));
            int leaveSize = maxSize - mEdtComment.getText().toString().trim().length();
            mHintCommentNum.setText(String.valueOf(leaveSize));
        }
    };
    /**
     * List position from the arguments, echoed back in the success event.
     */
    private int position;

    public static CustomerCommentFragment newInstance(Bundle args) {
        CustomerCommentFragment fragment = new CustomerCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_comments;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.comment));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the key spelled "postion"; a missing key yields 0.
            position = bundle.getInt("postion");
            // showGoodsInfo dereferences this item right away, so the argument must be present.
            orderItem = (MyOrderResponse.OrderItemBean) bundle.getSerializable("to_comment_goods");
            showGoodsInfo(orderItem);
        }
    }

    private void showGoodsInfo(MyOrderResponse.OrderItemBean orderItem) {
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(orderItem.getGoodsPic()), mIvGoodsPic);
        mTvGoodsName.setText(orderItem.getGoodsName());
        mTvGoodsDes.setText(orderItem.getGoodsDesc());
        // Listeners are attached only here, so without arguments neither the rating nor the
        // counter react.
        mRatingbar.setOnRatingChangeListener(this);
        mEdtComment.addTextChangedListener(commentWatcher);
        setupPicSelector();
    }

    private void setupPicSelector() {
        // Multi-select of at most five images with the camera enabled; results arrive in onResult.
        PictureSelectUtils.Builder builder = new PictureSelectUtils.Builder(mActivity)
                .setMultiSelect(true)
                .setMaxSelectNum(5)
                .setRecyclerView(mRcvCommentPics)
                .setEnableCamera(true)
                .setAddImageResId(R.drawable.icon_camera)
                .setResultCallback(this);
        builder.build();
    }

    @Override
    public void onRatingChanged(float score) {
        // Doubles the star score and truncates it, so 3.5 stars gives 7 and 2.25 gives 4.
        rating = (int) (score * 2);
    }

    @Override
    public void onResult(List<LocalMedia> selectList) {
        selectedPics = selectList;
    }

    @OnClick({R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void submitComment() {
        if (rating == 0) {
            ToastUtils.show(mActivity, "给商品打个分吧~");
            return;
        }
        commentText = mEdtComment.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.show(mActivity, "说点什么吧~");
            return;
        }
        // Pictures force the upload chain, which ends in postComment; otherwise the comment is
        // posted at once.
        if (selectedPics != null && selectedPics.size() != 0) {
            // drop MD5s left over from an earlier attempt
            picMd5Builder.setLength(0);
            uploadPic(0);
        } else {
            postComment();
        }
    }

    /**
     * 提交评价
     */
    private void postComment() {
        boolean hasPics = false;
        // hasPics is sent as 1 or 0 and follows the current selection.
        if (selectedPics != null && selectedPics.size() != 0) {
            hasPics = true;
        }
        // Sends the goods, order and SKU ids from orderItem along with the trimmed text, the
        // picture flag, the MD5 list and the rating.
        AccountApi.addOrderVoucher(mActivity, orderItem.getGoodsId(), orderItem.getOrderId(), orderItem.getGoodsSkuId(),
                "", mEdtComment.getText().toString().trim(), hasPics ? 1 : 0, picMd5String,
                rating, new DialogCallback<String>(mActivity, "评论中...") {
                    @Override
                    public void onSuccess(String response, Call call, Response raw) {
                        ToastUtils.show(mActivity, "评论成功");
                        // Event code 1398 carries the position back so subscribers can update that
                        // entry.
                        EventBus.getDefault().post(new EventManager<>(1398, position));
                        pop();
                    }

                    @Override
                    public void onError(Call call, Response raw, Exception e) {
                        super.onError(call, raw, e);
                        ToastUtils.show(mActivity, "评价失败，请稍后再试");
                    }
                });
    }

    /**
     * Recursive chain: each successful upload starts the next index, so uploads run one at a time
     * and the MD5 order matches the selection order.
     */
    private void uploadPic(final int index) {
        final int total = selectedPics.size();
        // Uploads the compressed copy of the picture, not the original file.
        File file = new File(selectedPics.get(index).getCompressPath());
        AccountApi.uploadFiles(mActivity, file, new UploadMultiFileCallback<UploadFileResponse>(mActivity, index, total) {
            @Override
            public void onSuccess(UploadFileResponse response, Call call, Response raw) {
                // A null response ends the chain, and no comment is posted.
                if (response == null) {
                    XToastUtils.showToast(R.string.upload_pics_failed);
                    return;
                }
                // Every upload except the last appends a trailing comma; with three pictures the
                // builder reads "a,b," before the last call and "a,b,c" after it.
                if (index != total - 1) {
                    picMd5Builder.append(response.getPicMD5() + ",");
                    uploadPic(index + 1);
                } else {
                    picMd5Builder.append(response.getPicMD5());
                    picMd5String = picMd5Builder.toString();
                    CLog.log("图片上传成功，mPicMD5String  = " + picMd5String);
                    postComment();
                }
            }

            @Override
            public void onError(Call call, Response raw, Exception e) {
                super.onError(call, raw, e);
                XToastUtils.showToast(R.string.upload_pics_failed);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the watcher and nulls both fields; the guard turns any later call into a no-op.
        if (mEdtComment != null && commentWatcher != null) {
            mEdtComment.removeTextChangedListener(commentWatcher);
            mEdtComment = null;
            commentWatcher = null;
        }
    }

}
