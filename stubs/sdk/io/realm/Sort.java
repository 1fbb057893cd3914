package io.realm;

/** Stand-in for Realm (its native library can't load on the JVM): sort order of results. */
public enum Sort {
    ASCENDING, DESCENDING
}
