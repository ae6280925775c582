// Stands in for Realm (io.realm 1.x, a native storage engine the JVM can't load): a small store of
// model objects kept in memory and written to the configured file, as JSON, on every commit.
// Objects a query returns are the stored ones, so setters called inside a transaction are stored.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static RealmConfiguration defaultConfiguration;
    private static final Map<File, Store> STORES = new HashMap<>();

    final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Every instance of one configuration shares one store, loaded from its file on first use. */
    public static Realm getDefaultInstance() {
        synchronized (STORES) {
            Store store = STORES.get(defaultConfiguration.file);
            if (store == null) {
                store = new Store(defaultConfiguration.file);
                STORES.put(defaultConfiguration.file, store);
            }
            // Each call makes a new Realm over the shared store, unlike Realm, which hands a
            // thread its cached, reference-counted instance.
            return new Realm(store);
        }
    }

    /** One writer at a time, as in Realm: other threads wait here until the commit. */
    public void beginTransaction() {
        // A thread that calls this twice just takes the lock again and needs two commits to
        // release it, unlike Realm, which throws IllegalStateException on a nested transaction.
        store.lock.lock();
    }

    public void commitTransaction() {
        try {
            store.save();
        } finally {
            store.lock.unlock();
        }
    }

    /** Copies the object in; a stored object with the same primary key takes its values. */
    public void insertOrUpdate(RealmObject object) {
        // This works outside a transaction too, unlike Realm, which throws IllegalStateException
        // when data is changed without beginTransaction.
        synchronized (store) {
            List<RealmObject> table = store.table(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (RealmObject stored : table) {
                    if (equal(read(key, stored), value)) {
                        copy(object, stored);
                        store.version++;
                        return;
                    }
                }
            }
            try {
                RealmObject copy = object.getClass().getDeclaredConstructor().newInstance();
                copy(object, copy);
                table.add(copy);
            } catch (Exception e) {
                throw new IllegalArgumentException(object.getClass() + " needs a no-argument constructor", e);
            }
            store.version++;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Nothing to release: the store stays loaded for the next instance. */
    public void close() {
        // Queries on this instance still work after this, unlike Realm, which throws
        // IllegalStateException once an instance is closed.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The stored objects of one class, in insertion order (a copy of the list). */
    <E extends RealmObject> List<E> all(Class<E> clazz) {
        synchronized (store) {
            return new ArrayList<>((List<E>) store.table(clazz));
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static void copy(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Store {
        private static final Gson GSON = new Gson();
        final ReentrantLock lock = new ReentrantLock();
        private final File file;
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        // bumped on every change, so RealmResults know when to query again
        int version;

        Store(File file) {
            this.file = file;
            if (file.exists()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                    JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                        Class<?> clazz = Class.forName(entry.getKey());
                        List<RealmObject> table = table(clazz);
                        for (JsonElement element : entry.getValue().getAsJsonArray()) {
                            table.add((RealmObject) GSON.fromJson(element, clazz));
                        }
                    }
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }

        List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        synchronized void save() {
            version++;
            JsonObject root = new JsonObject();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                JsonArray rows = new JsonArray();
                for (RealmObject object : entry.getValue()) {
                    rows.add(GSON.toJsonTree(object, entry.getKey()));
                }
                root.add(entry.getKey().getName(), rows);
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                GSON.toJson(root, writer);
            } catch (IOException e) {
                throw new IllegalStateException("cannot write " + file, e);
            }
        }
    }
}
