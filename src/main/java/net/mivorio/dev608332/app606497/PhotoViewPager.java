/*
 * Adds nothing to ViewPager; the two constructors let it be built in code or inflated from XML.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager of R.layout.photo_main.
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
