/*
 * Buffers harvest items in a concurrent queue and serializes them, in insertion order, into a JSON
 * array until clear empties it.
 */
package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.google.gson.JsonArray;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventQueue extends HarvestableArray {
    private Collection<HarvestItem> items;

    public EventQueue() {
        // A concurrent queue lets producers add items while asJsonArray iterates, without
        // ConcurrentModificationException.
        items = new ConcurrentLinkedQueue<HarvestItem>();
    }

    public void addItem(HarvestItem item){
        if(item != null){
            items.add(item);
        }
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray ja = new JsonArray();
        for (HarvestItem item : items) {
            if (item != null) {
                ja.add(item.asJson());
            }
        }
        return ja;
    }

    public void clear(){
    	items.clear();
    }
}
