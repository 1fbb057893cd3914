package com.freshchat.consumer.sdk.exception;

/** Stand-in for the Freshchat SDK's checked exception (see Freshchat). */
public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
