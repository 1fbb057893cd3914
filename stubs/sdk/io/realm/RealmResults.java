package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm (its native library can't load on the JVM): the objects a query found, in
 * store order. sort returns a new, sorted result and leaves this one as it is.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("No results");
        return items.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> RealmQuery.compare(RealmQuery.read(a, fieldName), RealmQuery.read(b, fieldName)));
        if (sortOrder == Sort.DESCENDING) Collections.reverse(sorted);
        return new RealmResults<>(sorted);
    }

    public boolean deleteAllFromRealm() {
        boolean any = !items.isEmpty();
        for (E item : new ArrayList<>(items)) Realm.remove(item);
        return any;
    }
}
