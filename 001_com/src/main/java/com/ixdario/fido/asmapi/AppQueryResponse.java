package com.ixdario.fido.asmapi;
public class AppQueryResponse {}
