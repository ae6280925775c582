// Stands in for Realm's RealmQuery (io.realm 1.x, a native storage engine the JVM can't load): field
// conditions, all of which must hold, over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Boolean> equals = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return condition(fieldName, value, false);
    }

    /** Conditions are only ever joined with "and", so a group changes nothing. */
    public RealmQuery<E> beginGroup() {
        return this;
    }

    public RealmQuery<E> endGroup() {
        return this;
    }

    /** null when nothing matches. */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(this, fieldName, sortOrder);
    }

    private RealmQuery<E> condition(String fieldName, Object value, boolean equal) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        equals.add(equal);
        return this;
    }

    Realm realm() {
        return realm;
    }

    Class<E> type() {
        return clazz;
    }

    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (E object : realm.all(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Realm.equal(Realm.read(fields.get(i), object), values.get(i)) == equals.get(i);
            }
            if (match) {
                rows.add(object);
            }
        }
        return rows;
    }
}
