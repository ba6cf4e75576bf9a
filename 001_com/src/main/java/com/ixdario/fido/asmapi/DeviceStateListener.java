/*
 * Callback interface with show, hide and release notifications.
 */
package com.ixdario.fido.asmapi;

public interface DeviceStateListener
{
  public abstract void onHide();
  
  public abstract void onRelease();
  
  public abstract void onShow();
}
