// Replacement for Realm (objects kept in memory and saved as JSON files): a query over one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public long count() {
        return realm.snapshot(clazz).size();
    }

    /**
     * Unlike Realm's live results, these are a copy of the objects as they stand now, so later
     * writes do not show in them.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, realm.snapshot(clazz));
    }

    /**
     * Sorts by the named field's value; nulls come first in ascending order.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
        field.setAccessible(true);
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        List<E> items = realm.snapshot(clazz);
        Collections.sort(items, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.read(field, a);
                Object y = Realm.read(field, b);
                if (x == null || y == null) {
                    return sign * ((x == null ? 0 : 1) - (y == null ? 0 : 1));
                }
                return sign * x.compareTo(y);
            }
        });
        return new RealmResults<>(realm, clazz, items);
    }
}
