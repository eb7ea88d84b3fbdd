/*
 * Integer ids for data-binding variables, numbered from zero with _all first; _all refers to every
 * bound property at once.
 */
package com.obtatro.webapp;

public class BR {
  public static final int _all = 0;

  public static final int appVersion = 1;

  public static final int confirmMsg = 2;

  public static final int confirmTitel = 3;

  public static final int mAboutModel = 4;

  public static final int str = 5;

  public static final int titel = 6;

  public static final int user = 7;

  public static final int viewModel = 8;
}
