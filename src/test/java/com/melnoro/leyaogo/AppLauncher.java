package com.melnoro.leyaogo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taldavio.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start: launches the manifest's launcher activity with the real application,
 * lets the looper run through the splash, the first-run guide and the supplier choice to the main screen,
 * signs the seed user in from the Me tab, shows each tab, and saves a screenshot of every screen it reaches
 * under target/screens.
 * Run by the README's start command (not part of the test suite: its name is not a test name);
 * StartTest runs the same steps without screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    /** Where screenshots go; null takes none (StartTest runs the same steps). */
    File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        showTabs(signIn(toMain()));
        System.out.println("Screenshots in " + dir.getAbsolutePath());
    }

    /** Signs the seed user in from the Me tab's login entry (quick login, then password login); returns the main screen. */
    Activity signIn(Activity main) throws Exception {
        find(main.getWindow().getDecorView(), CommonTabLayout.class).getTabView(4).performClick();
        run(1);
        save(main, "guest");
        main.findViewById(R.id.user_center).performClick();
        Activity login = next(main, 1);
        login.findViewById(R.id.tv_use_password).performClick();
        login = next(login, 1);
        ((EditText) login.findViewById(R.id.edt_login_userName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            run(0.1);
        }
        return main;
    }

    /** Opens each of the five tabs of the main screen. */
    void showTabs(Activity main) throws Exception {
        CommonTabLayout tabs = find(main.getWindow().getDecorView(), CommonTabLayout.class);
        for (int i = 0; i < 5; i++) {
            tabs.getTabView(i).performClick();
            run(3);
            save(main, "tab" + i);
        }
    }

    /** The start as a user sees it, from the launcher to the main screen, which it returns. */
    Activity toMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host runs the services the application started
        for (Intent service; (service = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // splash: its count-down ends by itself
        activity = next(activity, 6);
        // first-run guide: go to its last page and tap the jump button
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        run(1);
        save(activity, "guide");
        activity.findViewById(R.id.tv_jump).performClick();
        activity = next(activity, 1);
        // supplier choice: tap the first served city
        ViewGroup cities = activity.findViewById(R.id.tg_hot_city);
        for (int i = 0; i < 50 && cities.getChildCount() == 0; i++) {
            run(0.1);
        }
        save(activity, "supplier");
        cities.getChildAt(0).performClick();
        return next(activity, 3);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(1);
        save(activity, type.getSimpleName());
        return activity;
    }

    /** Lets the looper run (at most the given seconds) until the current screen starts the next, and opens it. */
    private Activity next(Activity current, int seconds) throws Exception {
        Intent started = null;
        for (int i = 0; i < seconds * 10 && started == null; i++) {
            run(0.1);
            started = Shadows.shadowOf(current).getNextStartedActivity();
        }
        if (started == null) {
            throw new IllegalStateException(current.getClass().getSimpleName() + " started no screen");
        }
        return open(started);
    }

    private void run(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        if (dir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
