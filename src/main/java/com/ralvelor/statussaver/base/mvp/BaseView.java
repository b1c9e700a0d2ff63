package com.ralvelor.statussaver.base.mvp;

/**
 * Marks a screen that a BasePresenter drives.
 */
public interface BaseView {
}
