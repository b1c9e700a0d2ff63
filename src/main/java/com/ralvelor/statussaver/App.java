package com.ralvelor.statussaver;

import android.app.Application;

import com.ralvelor.statussaver.di.AppComponent;

/**
 * Creates the component that every screen injects itself through.
 */
public class App extends Application {

    private final AppComponent appComponent = new AppComponent();

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
