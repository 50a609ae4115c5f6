/*
 * Adds nothing to FrameLayout except a single constructor that takes only a context.
 */
package com.veltanex.lovegif.messenger.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that holds one pager page as its first child.
 */
public class FrameWrapper extends FrameLayout {

    public FrameWrapper(Context context) {
        super(context);
    }
}
