/*
 * Base activity that locks the screen to portrait and inflates the layout a subclass supplies.
 * When that layout has a toolbar, it becomes the action bar with a transparent, padded status bar
 * and dark status icons. onCreate also builds a non-cancelable loading dialog, records the screen
 * size, adds the activity to ActivityManager and prepares an accelerometer listener. onResume
 * registers that listener and onPause removes it, so it gets readings only while the activity is
 * in the foreground. The title-bar helpers look up views in the inflated layout and must run after
 * onCreate; onDestroy undoes the ActivityManager entry and any EventBus registration.
 */
package com.alnolin.discover.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.discover.app.ActivityManager;
import com.alnolin.discover.app.util.VideoShareUtil;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StatusBarUtils;
import com.bratelio.leyaoxiu2.live.common.utils.SystemBarUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.video.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDiscoverActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the runtime subclass's simple name, not this base class's, so each
     * subclass gets its own log tag.
     */
    protected String TAG;

    public Toolbar toolbar;
    private Context context;
    private ImageButton toolbar_back;
    public ProgressDialog dialog;

    /**
     * True from onPause until the next onResume; starts false.
     */
    public boolean isActivityPause = false;

    /**
     * Filled from DensityUtils in onCreate and stays 0 until then.
     */
    public int srceenHeight = 0;

    public int srceenWidth = 0;

    /**
     * Both are set in onCreate; onResume and onPause use them to attach the listener to the
     * accelerometer and detach it again.
     */
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListener; //监听重力感应获得横屏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs first so the findViewById calls below see the subclass layout.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        TAG = this.getClass().getSimpleName();
        srceenHeight = DensityUtils.getScreenHeight(this);
        srceenWidth = DensityUtils.getScreenWidth(this);
        // The toolbar is optional: a layout without R.id.toolbar leaves it null, which skips the
        // status bar setup here and makes the back-button and transparency helpers do nothing.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");//清除title
            setSupportActionBar(toolbar);//设置标题栏
            SystemBarUtils.immersiveStatusBar(this, 0);//初始化标题栏透明
            SystemBarUtils.setPadding(this, toolbar);//标题栏添加内padding
            //设置StatusBar深色图标
            StatusBarUtils.setStatusBarDarkIcon(this, true);
        }

        //加载框
        initDefaultLoadingDialog();

        // Paired with ActivityManager.removeActivity in onDestroy.
        ActivityManager.addActivity(this);

        //屏幕旋转检测
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Created once here, but registered with the sensor manager only in onResume.
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    /**
     * 注册eventbus
     */
    public void registerEventBus() {
        // The isRegistered check makes repeated calls harmless, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Layout resource that onCreate inflates before any view lookup.
     */
    public abstract int getLayoutId();

    /**
     * 初始化加载框
     */
    private void initDefaultLoadingDialog() {
        // getContext() returns this activity only because onCreate assigns context before calling
        // this method; moving this call earlier would pass null.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载中");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns null before onCreate assigns it.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * find view by id
     * @param viewId
     * @param <VT>
     * @return
     */
    protected <VT extends View> VT getViewById(int viewId) {
        // Unchecked cast: the caller's target type decides VT, so a wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        return (VT) findViewById(viewId);
    }

    /**
     * 设置标题
     * @param titleStr
     */
    public void setTitleBarTitle(String titleStr) {
        // Does nothing when the layout has no R.id.title view.
        TextView titleTv = (TextView) this.findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(titleStr);
        }
    }

    /**
     * 返回按钮
     */
    public void setTitleBarBackListener() {
        // Only the toolbar is checked, so a layout with a toolbar must also contain
        // R.id.toolbar_back.
        if (toolbar != null) {
            toolbar_back = (ImageButton) this.findViewById(R.id.toolbar_back);
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setImageResource(R.drawable.zlb_toolbar_back);
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDiscoverActivity.this.finish();
                }
            });
        }
    }

    /**
     * 返回按钮
     * @param backIcon
     */
    public void setTitleBarBackListener(int backIcon) {
        // Same as the no-argument variant, but shows a caller-chosen icon resource.
        if (toolbar != null) {
            toolbar_back = (ImageButton) this.findViewById(R.id.toolbar_back);
            toolbar_back.setImageResource(backIcon);
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDiscoverActivity.this.finish();
                }
            });
        }
    }

    /**
     * 设置标题栏透明
     */
    public void setTitleBarTransparent() {
        // Also hides R.id.toolbar_line, so that view must exist whenever the toolbar does.
        if (toolbar != null) {
            toolbar.setBackgroundResource(R.color.zlb_sdk_transparent);
            this.findViewById(R.id.toolbar_line).setVisibility(View.GONE);
            //白色字体
            TextView titleTv = (TextView) this.findViewById(R.id.title);
            if (titleTv != null) {
                titleTv.setTextColor(getResources().getColor(R.color.zlb_sdk_white));
            }
        }
    }

    /**
     * 返回按钮监听
     * @param onClickListener
     */
    public void setTitleBarBackListener(View.OnClickListener onClickListener) {
        // Replaces the finish-on-click behaviour with the caller's listener and leaves the icon as
        // the layout defines it.
        if (toolbar != null) {
            toolbar_back = (ImageButton) this.findViewById(R.id.toolbar_back);
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右侧按钮
     * @param iconResId
     * @param listener
     */
    public void setTitleBarRightButton(int iconResId, View.OnClickListener listener) {
        // Icon variant: the text button serves only as a presence check; it is hidden and the
        // image button is shown in its place.
        Button rightButton = (Button) this.findViewById(R.id.rbtn);
        ImageButton ibBtn = (ImageButton) this.findViewById(R.id.ibBtn);
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
            ibBtn.setVisibility(View.VISIBLE);
            ibBtn.setOnClickListener(listener);
            ibBtn.setImageResource(iconResId);
        }
    }

    /**
     * 设置右侧按钮
     * @param title
     * @param listener
     */
    public void setTitleBarRightButton(String title, View.OnClickListener listener) {
        // The text variant leaves the image button untouched.
        Button rightButton = (Button) this.findViewById(R.id.rbtn);
        if (rightButton != null) {
            rightButton.setText(title);
            rightButton.setBackgroundResource(R.drawable.zlb_sdk_btn_pressed_bg);
            rightButton.setOnClickListener(listener);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示标题居中头像
     *
     * @param headIconUrl
     */
    public void setTitleBarCenterIcon(String headIconUrl) {
        ImageView centerIcon = (ImageView) this.findViewById(R.id.toolbar_icon);
        if (centerIcon != null) {
            // Loads on every call; unlike the controller fragment's version, there is no check for
            // a repeated URL.
            GlideUtil.displayDefaultImg(getContext(), headIconUrl, centerIcon, R.mipmap.zlb_icon_default_title);
        }
    }

    /**
     * Empty default so subclasses can pass this as a click listener and override only when they
     * handle clicks.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * showToastShort
     *
     * @param pMsg
     */
    protected void showToastShort(final String pMsg) {
        // Compares threads to detect the main thread; from any other thread it reposts itself via
        // runOnUiThread, and that second call takes the first branch.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ToastUtil.showShort(getContext(), pMsg);
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    showToastShort(pMsg);
                }
            });
        }
    }

    /**
     * 长时间toast
     *
     * @param pMsg
     */
    protected void showToastLong(final String pMsg) {
        // Unlike showToastShort, this calls ToastUtil on the caller's thread.
        ToastUtil.showLong(getContext(), pMsg);
    }

    //保持亮度
    public void keepScreenOnLight(){
        // Nothing in this class clears the flag, so the screen stays on for the life of the
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoShareUtil.dismissShareDialog();
        // The share dialog is dismissed, then accelerometer updates stop while the activity is
        // paused.
        sensorManager.unregisterListener(sensorEventListener);
        isActivityPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registers again on each resume, matching the unregister call in onPause.
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        isActivityPause = false;
    }
}
