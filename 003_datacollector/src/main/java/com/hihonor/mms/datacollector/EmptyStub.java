/*
 * Declares an empty final class with no members or behavior.
 */
package com.hihonor.mms.datacollector;

public final class EmptyStub {
}
