/*
 * Assigns a MainPresenter directly to MainActivity's package-private presenter field.
 */
package com.ralvelor.statussaver.ui.main;

public final class MainActivityInjector {

  public static void injectPresenter(MainActivity target, MainPresenter presenter) {
    target.presenter = presenter;
  }

}
