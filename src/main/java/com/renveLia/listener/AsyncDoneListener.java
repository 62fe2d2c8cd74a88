/*
 * Callback invoked when asynchronous work finishes, passing no arguments.
 */
package com.renveLia.listener;

public interface AsyncDoneListener {
    void onComplete();
}
