/*
 * Keeps the Application in a static weak reference; get returns null until set is called or after
 * the Application is collected.
 */
package com.dorrobex.huaweipush;

import android.app.Application;

import java.lang.ref.WeakReference;

public final class AppContext {
    private static WeakReference<Application> mReference;

    public static void set(Application app) {
        mReference = new WeakReference<>(app);
    }

    public static Application get() {
        return mReference==null ? null : mReference.get();
    }
}
