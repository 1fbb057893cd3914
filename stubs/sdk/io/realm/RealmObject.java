package io.realm;

/**
 * Stand-in for Realm (its native library can't load on the JVM): base of the stored models. An
 * object stays valid until it is deleted from the store.
 */
public abstract class RealmObject implements RealmModel {
    private transient boolean deleted;

    public boolean isValid() {
        return !deleted;
    }

    public void deleteFromRealm() {
        Realm.remove(this);
    }

    void markDeleted() {
        deleted = true;
    }
}
