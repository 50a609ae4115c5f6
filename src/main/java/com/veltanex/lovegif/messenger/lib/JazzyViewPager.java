/*
 * Extends ViewPager with a sliding transition and a map from position to page object. Callers
 * record each page's object with setObjectForPosition. findViewForPosition later matches that
 * object against the pager's current children through the adapter's isViewFromObject, so a page
 * whose view has left the pager yields null even though its map entry stays.
 */
package com.veltanex.lovegif.messenger.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * A ViewPager that animates page changes with a transition effect and keeps each page's object by
 * position, so the adapter can find a page's view again.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * Stack: while swiping, the left page of the two in view stays in place and the right one
     * slides over it.
     */
    public enum TransitionEffect {
        Stack
    }

    private final HashMap<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // Pages are drawn in position order, so the right page is drawn over the left one.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Only the page with position between -1 and 0, the one moving out to the left, is
                // shifted back by its own scroll: at -0.5 on a 1000-pixel page it moves 500 pixels
                // right and appears fixed. Every other page keeps translation 0.
                page.setTranslationX(position < 0 && position > -1 ? -position * page.getWidth() : 0);
            }
        });
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    /**
     * The child view that holds the object registered for this position, or null.
     */
    public View findViewForPosition(int position) {
        Object object = objects.get(position);
        // A missing entry skips the loop. Otherwise the adapter must be set, since
        // isViewFromObject is asked about each child.
        for (int i = 0; object != null && i < getChildCount(); i++) {
            if (getAdapter().isViewFromObject(getChildAt(i), object)) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
