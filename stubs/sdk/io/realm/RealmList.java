package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for Realm (its native library can't load on the JVM): a list field of a model. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }
}
