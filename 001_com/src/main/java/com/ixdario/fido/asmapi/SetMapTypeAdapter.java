/*
 * Gives BaseAdapter2 concrete containers: maps are new setLayoutTransition objects filled by put,
 * collections new setDescendantFocusability objects filled by add. The casts in putEntry and
 * addElement expect objects from newMap and newCollection. Every element and map value, whatever
 * its type moniker, uses the registry's default adapter.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setDescendantFocusability;
import com.solretix.a.setLayoutTransition;

public final class SetMapTypeAdapter<T> extends BaseAdapter2<T> {

    public SetMapTypeAdapter(SerializerRegistry serializerRegistry) {
        super(serializerRegistry);
    }

    @Override
    public final Object newMap() {
        return new setLayoutTransition();
    }

    @Override
    public final void putEntry(Object map, String key, Object value) {
        ((setLayoutTransition) map).put(key,value);
    }

    @Override
    public final Object newCollection() {
        return new setDescendantFocusability();
    }

    @Override
    public final void addElement(Object col, Object value) {
        ((setDescendantFocusability)col).add(value);
    }

    @Override
    public final BaseAdapter2<ObjectModel> getElementAdapter(String typeMoniker) {
        return registry.defaultAdapter;
    }


    @Override
    public final BaseAdapter2<ObjectModel> getMapValueAdapter(String typeMoniker) {
        return registry.defaultAdapter;
    }
}
