/*
 * Callback signalling that an action finished, carrying no result data.
 */
package com.renveLia.listener;

public interface ActionCompleteListner {
    public void onComplete();
}
