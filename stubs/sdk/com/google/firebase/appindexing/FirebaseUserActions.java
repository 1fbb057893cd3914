package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase App Indexing's action log (see FirebaseAppIndex): keeps ended actions. */
public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();
    private final List<String> ended = new ArrayList<>();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public static Action newAction(String name, String url) {
        return new Action(name, url);
    }

    /**
     * Returns void, where Firebase's end returns a Task.
     */
    public synchronized void end(Action action) {
        if (action != null) {
            ended.add(action.url);
        }
    }
}
