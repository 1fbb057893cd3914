package com.google.firebase.appindexing;

/** Stand-in for Firebase App Indexing's user action (see FirebaseAppIndex). */
public class Action {
    final String name;
    final String url;

    Action(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
