/*
 * Runs once when the app process starts: Prefs is bound to the default shared preferences before
 * any screen reads it, and Timber logs only in debug builds.
 */
package com.evtevex.mediscount;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

import timber.log.Timber;

public class MediscountApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        new Prefs.Builder()
                .setContext(this)
                .setUseDefaultSharedPreference(true)
                .build();

        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
