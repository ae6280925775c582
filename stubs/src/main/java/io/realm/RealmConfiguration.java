// Stands in for Realm's RealmConfiguration (io.realm 1.x, a native storage engine the JVM can't
// load): where the store lives, default.realm in the app's files folder.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private final File dir;

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        /** The replacement store keeps no schema versions, so the migration never runs. */
        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(dir, "default.realm"));
        }
    }
}
