package com.alrira.Jamsdependices;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * The post and comment field that suggests people, sessions, companies and floor plans to tag.
 */
public class CustomMultiAutopTextView extends MultiAutoCompleteTextView {

    public CustomMultiAutopTextView(Context context) {
        super(context);
    }

    public CustomMultiAutopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMultiAutopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
