package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

/**
 * Stand-in for Realm (its native library can't load on the JVM): one in-memory store shared by
 * every instance, holding objects per class. Writes need an open transaction, as in Realm.
 */
public class Realm {
    private static final Map<Class<?>, List<Object>> store = new LinkedHashMap<>();

    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Not in a write transaction");
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Unlike Realm, which cancels the transaction and drops its writes when the body throws, this
     * only clears the flag, so writes made before the exception stay in the store.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    /**
     * Stores and returns the caller's own object, not a managed copy as Realm does, so later edits
     * to it show in the store even outside a transaction.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        synchronized (store) {
            Field key = primaryKey(object.getClass());
            if (key != null && find(object, key) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + read(object, key));
            }
            listOf(object.getClass()).add(object);
        }
        return object;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        put(object);
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            put(object);
            copied.add(object);
        }
        return copied;
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        put(object);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        checkWrite();
        for (RealmModel object : objects) put(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        synchronized (store) {
            List<Object> list = store.remove(clazz);
            if (list != null) for (Object o : list) markDeleted(o);
        }
    }

    public void deleteAll() {
        checkWrite();
        synchronized (store) {
            for (List<Object> list : store.values()) for (Object o : list) markDeleted(o);
            store.clear();
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    static List<Object> objectsOf(Class<?> clazz) {
        synchronized (store) {
            List<Object> list = store.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    static void remove(Object object) {
        synchronized (store) {
            List<Object> list = store.get(object.getClass());
            if (list != null) list.removeIf(o -> o == object);
        }
        markDeleted(object);
    }

    private static void markDeleted(Object o) {
        if (o instanceof RealmObject) ((RealmObject) o).markDeleted();
    }

    private void put(Object object) {
        synchronized (store) {
            List<Object> list = listOf(object.getClass());
            Field key = primaryKey(object.getClass());
            int at = key == null ? -1 : find(object, key);
            if (at >= 0) {
                Object old = list.set(at, object);
                if (old != object) markDeleted(old);
            } else if (key != null || !containsSame(list, object)) {
                list.add(object);
            }
        }
    }

    private static boolean containsSame(List<Object> list, Object object) {
        for (Object o : list) if (o == object) return true;
        return false;
    }

    private static List<Object> listOf(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static int find(Object object, Field key) {
        List<Object> list = listOf(object.getClass());
        Object value = read(object, key);
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(read(list.get(i), key), value)) return i;
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object read(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }
}
