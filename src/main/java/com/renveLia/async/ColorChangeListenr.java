/*
 * Callback with one no-argument method asking a listener to change colour.
 */
package com.renveLia.async;

public interface ColorChangeListenr {
    public void changeColor();
}
