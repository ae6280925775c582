/*
 * Base service that shows floating windows over other apps. show() and closeAll() only send
 * intents, and onStartCommand does the work on the service. On SHOW it builds a Window, which asks
 * the subclass for flags and body views. It then adds that Window through the WindowManager with
 * the subclass's layout params and records it by id. Touches on a Window reach onTouchBody, which
 * drags it when the flags allow. CLOSE_ALL removes every recorded window and stops the service.
 */
package com.bratelio.leyaoxiu2.live.ui.room.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bratelio.leyaoxiu2.live.ui.room.standout.constants.StandOutFlags;
import com.bratelio.leyaoxiu2.live.ui.room.standout.ui.Window;

/**
 * Service showing floating windows over other apps. A subclass creates each window's body and
 * its size and place; show and closeAll are sent to the service as intents.
 */
public abstract class StandOutWindow extends Service {

    /**
     * These action strings and the extra key are matched in onStartCommand, so the senders and the
     * handler must use the same values.
     */
    private static final String ACTION_SHOW = "SHOW";
    private static final String ACTION_CLOSE_ALL = "CLOSE_ALL";
    private static final String EXTRA_ID = "id";

    /**
     * Maps each window id to its view. onStartCommand and the touch callbacks both run on the main
     * thread, so it is read and written without locking.
     */
    private final SparseArray<Window> windows = new SparseArray<>();
    private WindowManager mWindowManager;
    /**
     * One pair for the whole service, holding the previous raw pointer position of the current
     * drag.
     */
    private float lastX;
    private float lastY;

    /**
     * The id picks the window. A second show with an id that is already open changes nothing.
     */
    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id));
    }

    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    public abstract String getAppName();

    public abstract int getAppIcon();

    /**
     * Called from the Window constructor, before the window is added or has layout params. Views
     * added to the frame form the window body.
     */
    public abstract void createAndAttachView(int id, FrameLayout frame);

    /**
     * Called right after the Window is built, and its result is passed to addView. Because
     * StandOutLayoutParams is an inner class, subclasses create it here.
     */
    public abstract StandOutLayoutParams getParams(int id, Window window);

    /**
     * The default of 0 sets no flags, so windows can't be dragged unless a subclass overrides
     * this.
     */
    public int getFlags(int id) {
        return 0;
    }

    /**
     * Runs after the window is added. onStartCommand ignores the boolean.
     */
    public boolean onShow(int id, Window window) {
        return false;
    }

    public boolean onCloseAll() {
        return false;
    }

    /**
     * Moves the window with the finger when FLAG_BODY_MOVE_ENABLE is set.
     */
    public boolean onTouchBody(int id, Window window, View view, MotionEvent event) {
        // Returning false leaves the event unconsumed when dragging is off.
        if (!Utils.isSet(window.flags, StandOutFlags.FLAG_BODY_MOVE_ENABLE)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the window itself moves, and
                // view-relative coordinates would shift under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                StandOutLayoutParams params = window.getLayoutParams();
                // Adds the finger's movement since the last event. For example, lastX 100 and raw
                // X 130 move x right by 30, and lastX then becomes 130.
                params.x += (int) (event.getRawX() - lastX);
                params.y += (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (Utils.isSet(window.flags, StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE)) {
                    int w = getResources().getDisplayMetrics().widthPixels;
                    int h = getResources().getDisplayMetrics().heightPixels;
                    // Clamps the window fully on screen. With a width of 1080 and a window width
                    // of 300, x stays in 0..780, so 900 becomes 780.
                    params.x = Math.max(0, Math.min(params.x, w - params.width));
                    params.y = Math.max(0, Math.min(params.y, h - params.height));
                }
                // Only this call moves the window on screen. Changing params alone does not.
                mWindowManager.updateViewLayout(window, params);
                break;
        }
        // Every action counts as handled once dragging is enabled, including up and cancel.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once. Every add, update and remove goes through this manager.
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_SHOW.equals(intent.getAction())) {
                int id = intent.getIntExtra(EXTRA_ID, 0);
                // Skips ids that already have a window, so the views are never added twice.
                if (windows.get(id) == null) {
                    Window window = new Window(this, id);
                    // On API 23 and later this needs the overlay permission from
                    // SettingsCompat.canDrawOverlays. Without it the window manager rejects the
                    // add.
                    mWindowManager.addView(window, getParams(id, window));
                    windows.put(id, window);
                    onShow(id, window);
                }
            } else if (ACTION_CLOSE_ALL.equals(intent.getAction())) {
                // The hook runs while the windows are still attached, and its result is ignored.
                onCloseAll();
                // All views are removed first and the array is cleared after. Removing entries
                // inside the loop would shift the indices.
                for (int i = 0; i < windows.size(); i++) {
                    mWindowManager.removeView(windows.valueAt(i));
                }
                windows.clear();
                stopSelf();
            }
        }
        // After the system kills the service, it is not restarted, and windows reappear only after
        // a new show.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    public class StandOutLayoutParams extends WindowManager.LayoutParams {

        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
            // API 26 and later accept only TYPE_APPLICATION_OVERLAY for app overlays, and earlier
            // versions use TYPE_PHONE. NOT_FOCUSABLE leaves key input with the app behind.
            // NOT_TOUCH_MODAL passes touches outside the window through.
            super(w, h, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            // The top-left origin makes x and y offsets from the screen's top-left corner, which
            // is what the edge clamp in onTouchBody assumes.
            gravity = Gravity.TOP | Gravity.LEFT;
            x = xpos;
            y = ypos;
        }
    }
}
