/*
 * Keeps a process-wide list of NBSRunnableInspect objects so their handlers can be released.
 * register appends and, once the list already holds more than 5000 entries, first evicts and
 * releases the oldest. releaseOverTime releases and removes every entry that reports isOverTime.
 * unregister only removes an entry, without releasing it.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RunnableInspectRegistry {

    private static final int MAX_INSPECTS = 5000;

    private static List<NBSRunnableInspect> inspects = new CopyOnWriteArrayList<>();

    public static void register(NBSRunnableInspect inspect) {
        if (inspect != null) {
            // Checked before adding, so the list settles at 5001: with 5001 entries, one is
            // removed and one is added.
            if (inspects.size() > MAX_INSPECTS) {
                NBSRunnableInspect removeInspect = inspects.remove(0);
                if (removeInspect != null) {
                    removeInspect.releaseHandler();
                }
            }
            inspects.add(inspect);
        }
    }

    public static void unregister(NBSRunnableInspect inspect) {
        if (inspect != null && inspects.contains(inspect)) {
            inspects.remove(inspect);
        }
    }

    public static void releaseOverTime() {
        List<NBSRunnableInspect> releaseInspects = new ArrayList<>();
        for (NBSRunnableInspect inspect : inspects) {
            if (inspect.isOverTime()) {
                inspect.releaseHandler();
                releaseInspects.add(inspect);
            }
        }

        if (!releaseInspects.isEmpty()) {
            inspects.removeAll(releaseInspects);
        }

    }
}
