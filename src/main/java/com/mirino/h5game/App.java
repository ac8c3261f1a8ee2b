/*
 * Publishes the running Application in a static field and initializes Fresco once when the process
 * starts.
 */
package com.mirino.h5game;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}
