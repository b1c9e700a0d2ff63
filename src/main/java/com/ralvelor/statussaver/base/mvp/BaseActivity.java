package com.ralvelor.statussaver.base.mvp;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvelor.statussaver.App;
import com.ralvelor.statussaver.di.AppComponent;

/**
 * Gives each screen the component that the application created.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AppComponent getAppComponent() {
        return ((App) getApplication()).getAppComponent();
    }
}
