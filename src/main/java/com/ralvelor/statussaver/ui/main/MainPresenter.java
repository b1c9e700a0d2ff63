/*
 * Forwards tab-building and loading-indicator requests to the attached MainView, so a view must be
 * attached before either call.
 */
package com.ralvelor.statussaver.ui.main;

import com.ralvelor.statussaver.base.mvp.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

    void loadTabs() {
        getView().initTabs();
    }

    void updateLoading(boolean isLoading) {
        getView().setLoading(isLoading);
    }
}
