package com.ixdario.fido.asmapi;

/**
 * 预留占位空类
 */
public final class ReservedHolder2 {}
