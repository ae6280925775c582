/*
 * Keeps a static registry of open BaseActivity instances and the application context, and sets
 * Realm's default configuration. Callers add and remove activities. The two finish methods call
 * finish on matching entries and remove them through the iterator, which avoids a
 * ConcurrentModificationException during the loop. setApplicationContext must run before
 * initSqlite, since the Realm builder reads the stored context.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;
import android.util.Log;

import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager {

    public static List<BaseActivity> liveActivity = new ArrayList<BaseActivity>();

    public static Context context;

    public static void addActivity(BaseActivity activity) {
        liveActivity.add(activity);
    }
    public static void removeActivity(BaseActivity activity) {
        liveActivity.remove(activity);
    }

    public static void finishActivity(Class<?> cls) {
        if (liveActivity != null) {
            Iterator<BaseActivity> it = liveActivity.iterator();
            while (it.hasNext()) {
                BaseActivity ba = it.next();

                // Matching is by exact runtime class, so subclasses of cls are left open; null
                // entries are skipped.
                if (ba != null && ba.getClass().equals(cls)) {
                    ba.finish();
                    it.remove();
                }
            }
        }
    }

    public static void finishAllActivity() {
        if (liveActivity != null) {
            Iterator<BaseActivity> it = liveActivity.iterator();
            while (it.hasNext()) {
                BaseActivity ba = it.next();
                ba.finish();
                it.remove();
            }
        }
    }

    public static void setApplicationContext(Context context) {
        AppManager.context = context;
    }
    public static void initSqlite() {
        RealmConfiguration config = new RealmConfiguration.Builder(AppManager.context)
                .migration(new MyRealmMigration())
                .build();
        Realm.setDefaultConfiguration(config);

    }
    /**
     * Realm calls this when the stored schema version differs from the configured one; it only
     * logs both versions and changes no schema.
     */
    public static class MyRealmMigration implements RealmMigration {

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            Log.d("TEST","realm oldVersion:"+oldVersion+" newVersion:"+newVersion);
        }
    }
}
