package com.alrira.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager used by the app's lists.
 */
public class MyLinearlayManager extends LinearLayoutManager {

    public MyLinearlayManager(Context context) {
        super(context);
    }
}
