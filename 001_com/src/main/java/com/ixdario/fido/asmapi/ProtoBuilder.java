/*
 * A string list whose items can be listed, fetched by index or appended as ByteString2 values.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public interface ProtoBuilder extends StringList {
    List<?> getItems();

    ByteString2 getItem(int i);

    void addItem(ByteString2 byteString2);

    ProtoBuilder toBuilder();
}
