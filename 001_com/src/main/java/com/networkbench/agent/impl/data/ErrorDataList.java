/*
 * Collects ErrorData entries for harvest as a JSON array, with a paused flag that diverts new
 * entries into a pending list. recoverData re-submits pending entries through addError and then
 * empties that list; most mutators and serialization lock this object, while addError and count
 * rely only on the synchronized lists.
 */
package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ErrorDataList extends HarvestableArray {
    private static final AgentLog logger = AgentLogManager.getAgentLog();

    public AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Both lists are synchronized wrappers, so single add, remove and size calls are atomic even
     * without the object lock.
     */
    private final List<ErrorData> errorDatas = Collections.synchronizedList(new ArrayList<ErrorData>());
    private final List<ErrorData> pendingDatas = Collections.synchronizedList(new ArrayList<ErrorData>());



    public void addError(ErrorData err) {
        if(paused.get()){
            pendingDatas.add(err);
        }else{
            errorDatas.add(err);
        }

    }

    @Override
    synchronized public JsonArray asJsonArray() {
        JsonArray ja = new JsonArray();
        // Iterating a synchronized list requires holding its own lock; the object lock alone does
        // not block addError, which never takes it.
        synchronized (errorDatas) {
            for (ErrorData data : errorDatas) {
                ja.add(data.asJson());
            }
        }
        return ja;
    }


    synchronized public void removeError(ErrorData err) {
        errorDatas.remove(err);
    }

    synchronized public void clear() {
        errorDatas.clear();
    }

    synchronized public  void removeErrorAt(int idx){
        this.errorDatas.remove(idx);
    }


    public int count() {
        return errorDatas.size();
    }


    public Collection<ErrorData> getErrors() {
        // Returns the live list, not a copy; callers iterating it must synchronize on it.
        return errorDatas;
    }


    synchronized public void recoverData() {
        for(ErrorData data:pendingDatas){
            this.addError(data);
        }

        this.pendingDatas.clear();
    }

    @Override
    public String toString() {
        return "ErrorDatas{" +
                "errorDatas=" + errorDatas +
                '}';
    }
}
