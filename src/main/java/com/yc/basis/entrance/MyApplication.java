package com.yc.basis.entrance;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the basis library.
 */
public class MyApplication {
    public static Context context;

    public static void init(Application application) {
        context = application;
    }
}
