// Stands in for Realm's RealmResults (io.realm 1.x, a native storage engine the JVM can't load): the
// live result of a query, run again whenever the store has changed since it was last read.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private int version = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    private List<E> rows() {
        Realm.Store store = query.realm().store;
        if (version != store.version) {
            version = store.version;
            rows = query.run();
            if (sortField != null) {
                final java.lang.reflect.Field field = Realm.field(query.type(), sortField);
                // null sorts before any value, as in Realm
                Collections.sort(rows, new Comparator<E>() {
                    @Override
                    public int compare(E a, E b) {
                        Comparable x = (Comparable) Realm.read(field, a);
                        Comparable y = (Comparable) Realm.read(field, b);
                        int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                        return sortOrder == Sort.DESCENDING ? -c : c;
                    }
                });
            }
        }
        return rows;
    }
}
