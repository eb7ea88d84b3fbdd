/*
 * Holds the app's custom permission name as a constant string.
 */
package com.obtatro.webapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.obtatro.webapp.permission.JPUSH_MESSAGE";
  }
}
