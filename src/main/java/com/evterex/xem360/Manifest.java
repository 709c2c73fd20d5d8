package com.evterex.xem360;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Holds this app's custom permission names as string constants.
   */
  public static final class permission {
    /**
     * Permission required to receive GCM messages from the gcm server on behalf
     * of this app.
     */
    public static final String C2D_MESSAGE = "dcsoft.movie360.hd.permission.C2D_MESSAGE";
  }
}
