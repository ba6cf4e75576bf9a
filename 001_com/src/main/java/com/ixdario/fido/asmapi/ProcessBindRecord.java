/*
 * Ties one process to an intent binding record and a binding, and keeps a set of connection
 * observers attached to that pairing.
 */
package com.ixdario.fido.asmapi;

public class ProcessBindRecord {

    public final RecordSet<ConnectionObserver> observers = new RecordSet<>();

    public final ProcessInfo process;
    public final BindingInfo binding;
    public final IntentBindRecord intentRecord;

    public ProcessBindRecord(ProcessInfo process, IntentBindRecord intentRecord, BindingInfo binding) {
        this.process = process;
        this.intentRecord = intentRecord;
        this.binding = binding;
    }

    @Override
    public String toString() {
        // The hex identity hash tells apart records that share the same process and binding names.
        return "ProcessBindRecord{" + Integer.toHexString(System.identityHashCode(this)) + " "
                + process.processName + ':' + binding.name + "}";
    }

}
