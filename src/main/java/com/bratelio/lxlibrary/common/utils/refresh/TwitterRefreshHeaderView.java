/*
 * Pull-to-refresh header for SwipeToLoadLayout that shows a bouncing loading animation while a
 * refresh runs. The layout library calls onPrepare, onRefresh, onRelease and onReset as the pull
 * moves through its stages. Child views are looked up once after inflation. The animation is
 * started in onRefresh and stopped in onReset.
 */
package com.bratelio.lxlibrary.common.utils.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.bratelio.lxlibrary.R;
import com.jcodecraeer.xrecyclerview.BounceLoadingView;

public class TwitterRefreshHeaderView extends SwipeRefreshHeaderLayout {

    private TextView tvRefresh;
    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private BounceLoadingView loadingView;

    private boolean rotated = false;
    private int mHeaderHeight = 80;

    private Animation rotateUp;
    private Animation rotateDown;

    /**
     * The other two constructors delegate here, so the rotate animations are loaded whichever
     * constructor the inflater uses.
     */
    public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateUp = AnimationUtils.loadAnimation(context, R.anim.lx_sdk_rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.lx_sdk_rotate_down);
    }

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation finishes, so lookups cannot go in the constructor.
        // The layout must contain every id, because loadingView is used at once.
        super.onFinishInflate();
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        loadingView = (BounceLoadingView) findViewById(R.id.loadingView);
        loadingView.addBitmap(R.drawable.refesh_icon);
        loadingView.setDuration(800);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRefresh() {
        loadingView.start();
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
        // Clearing rotated and stopping the animation returns the header to its idle state before
        // the next pull.
        rotated = false;
        loadingView.stop();
    }

}
