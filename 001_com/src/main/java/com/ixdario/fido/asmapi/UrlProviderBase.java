/*
 * A public, non-final class with an empty body and no declared members.
 */
package com.ixdario.fido.asmapi;

public class UrlProviderBase {
}
