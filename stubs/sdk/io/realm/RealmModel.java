package io.realm;

/**
 * Stand-in for Realm (its native library can't load on the JVM): marks a class the in-memory
 * store can hold.
 */
public interface RealmModel {
}
