/*
 * Defines the app's custom permission names as string constants, grouped in a nested permission
 * class for code references.
 */
package com.fenrovio.assistcloudesaa;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenrovio.assistcloudesaa.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_LOCAL_BROADCAST = "com.fenrovio.assistcloudesaa.permission.RECEIVE_LOCAL_BROADCAST";
  }
}
