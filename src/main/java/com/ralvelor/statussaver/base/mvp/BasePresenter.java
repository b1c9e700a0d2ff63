package com.ralvelor.statussaver.base.mvp;

/**
 * Holds the view that the presenter drives; attachView must run before getView is used.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }
}
