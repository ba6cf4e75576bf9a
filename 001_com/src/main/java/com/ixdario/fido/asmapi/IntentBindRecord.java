/*
 * Tracks a binding for one service and one intent filter, with routes mapping each client process
 * record to its per-process bind record. combinedFlags ORs the flags of every connection in every
 * route. toString builds a description from those flags, the service, the filter and the routes,
 * then caches it.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.IBinder;

public class IntentBindRecord {
    public IBinder binder;
    public boolean bound;
    public String cachedString;

    public final Intent.FilterComparison filter;

    public final IndexedArrayMap<ClientProcessRecord, ProcessBindRecord> routes = new IndexedArrayMap<>();

    public final ServiceRecordInfo service;

    public IntentBindRecord(ServiceRecordInfo serviceRecord, Intent.FilterComparison intentMeta) {
        this.service = serviceRecord;
        this.filter = intentMeta;
    }

    /**
     * Example: connections with flags 1 and 4 give 5. With no routes or no connections the result
     * is 0.
     */
    public int combinedFlags() {
        int i = 0;
        for (int size = this.routes.size() - 1; size >= 0; size--) {
            ConnectionList<ConnectionInfo> connections = this.routes.valueAt(size).connections;
            for (int size2 = connections.size() - 1; size2 >= 0; size2--) {
                i |= connections.valueAt(size2).flags;
            }
        }
        return i;
    }

    @Override
    public String toString() {
        // The text is built once and reused, so later changes to routes, flags or filter are not
        // shown.
        String str = this.cachedString;
        if (str != null) {
            return str;
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("IntentBindRecord{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(' ');
        int flags = combinedFlags();
        // Bit 1 of the combined flags adds the "CR" marker.
        if ((flags & 1) != 0) {
            sb.append("CR ");
        }
        sb.append(this.service.shortName);
        sb.append(':');
        Intent.FilterComparison filterComparison = this.filter;
        // With a null filter nothing is written between the two colons.
        if (filterComparison != null) {
            sb.append(filterComparison.getIntent().toString());
        }
        sb.append(':');
        if (routes.size() > 0) {
            sb.append(routes.toString());
        }
        sb.append('}');
        String sb2 = sb.toString();
        this.cachedString = sb2;
        return sb2;
    }
}
