/*
 * Callbacks MainPresenter drives: toggling the progress indicator and building the tabs.
 */
package com.ralvelor.statussaver.ui.main;

import com.ralvelor.statussaver.base.mvp.BaseView;

public interface MainView extends BaseView {

    void setLoading(boolean isLoading);

    void initTabs();
}
