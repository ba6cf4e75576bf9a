/*
 * Declares a public class with no fields or behavior beyond a no-argument constructor.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarker18 {
  /** 构造方法 */
  public EmptyMarker18() {}
}
