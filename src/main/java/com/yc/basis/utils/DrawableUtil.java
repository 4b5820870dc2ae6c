/*
 * Sets one compound drawable on a TextView by resource id; the zeros clear the other three sides.
 */
package com.yc.basis.utils;

import android.widget.TextView;

public class DrawableUtil {

    public static void drawableLeft(TextView textView, int id) {
        textView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public static void drawableTop(TextView textView, int id) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
    }
}
