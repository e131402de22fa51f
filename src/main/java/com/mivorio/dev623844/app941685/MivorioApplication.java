package com.mivorio.dev623844.app941685;

import android.app.Application;

/**
 * The application; getInstance gives the running one to code that has no context of its own.
 */
public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
