/*
 * Sets SoLoader's test mode before App.onCreate initializes Fresco.
 */
package com.mirino.h5game;

import com.facebook.soloader.SoLoader;

public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
