/*
 * Reads the status bar height from the platform's status_bar_height dimension.
 */
package com.yc.basis.satusbar;

import android.content.res.Resources;
import android.view.View;

public class StatusBarUtil {

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setStatusBarHeight(View view) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the dimension is not found the height is 0 and the padding stays as it was; each call
        // adds the height again.
        int height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
