/*
 * Completion callback for asynchronous work that reports a string message.
 */
package com.renveLia.listener;

public interface AsyncDoneListener2 {
    public void onComplete(String message);
}
