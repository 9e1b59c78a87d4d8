/*
 * Keeps the application context in a static field once the Application starts, so code that holds
 * no Activity can reach it through getContext.
 */
package com.galletec;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the toasts that must outlive the screen that shows them.
 */
public class AppContextProvider extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run, so it must not be called before the application has
     * started.
     */
    public static Context getContext() {
        return context;
    }
}
