package com.ixdario.fido.asmapi;

/**
 * 空标记类。
 */
public final class EmptyMarker14 {
}
