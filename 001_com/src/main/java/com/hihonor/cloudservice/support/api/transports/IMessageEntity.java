package com.hihonor.cloudservice.support.api.transports;

/**
 * A message carried over the AIDL channel: its fields marked with
 * {@link com.hihonor.cloudservice.core.aidl.annotation.Pack} are packed.
 *
 */
public interface IMessageEntity {
}
