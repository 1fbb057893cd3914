package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

/**
 * Stand-in for Freshchat's support-chat SDK, a hosted service that needs the maker's keys. It keeps
 * the identified user in memory.
 */
public class Freshchat {
    private static Freshchat instance;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;
    private int conversationsShown;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        this.user = user;
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        this.externalId = externalId;
        if (restoreId != null) {
            user.setRestoreId(restoreId);
        } else if (user.getRestoreId() == null && externalId != null) {
            user.setRestoreId("restore-" + externalId);
        }
    }

    public static void resetUser(Context context) {
        getInstance(context).user = new FreshchatUser();
        getInstance(context).externalId = null;
    }

    /** The support chat itself is the hosted service: the stand-in only counts its openings. */
    public static void showConversations(Context context) {
        getInstance(context).conversationsShown++;
        Log.i("Freshchat", "conversations opened for " + getInstance(context).externalId);
    }

    public int getConversationsShown() {
        return conversationsShown;
    }
}
