/*
 * Converts objects to and from Intent extras for cross-process events. encode picks a processor,
 * first the one named by the object's IpcConfig annotation and then the first built-in processor
 * that accepts the object, and stores that processor's class name and the filled Bundle in two
 * extras. decode reads both extras back, finds or instantiates the processor by name, and rebuilds
 * the object. One shared instance caches processors by class name.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.ipc.annotation.IpcConfig;
import com.jeremyliao.liveeventbus.ipc.core.BooleanProcessor;
import com.jeremyliao.liveeventbus.ipc.core.DoubleProcessor;
import com.jeremyliao.liveeventbus.ipc.core.IntProcessor;
import com.jeremyliao.liveeventbus.ipc.core.LongProcessor;
import com.jeremyliao.liveeventbus.ipc.core.ParcelableProcessor;
import com.jeremyliao.liveeventbus.ipc.core.Processor;
import com.jeremyliao.liveeventbus.ipc.core.SerializableProcessor;
import com.jeremyliao.liveeventbus.ipc.core.StringProcessor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IpcProcessorRegistry {

    /**
     * Keyed by processor class name, the same string encode writes into the intent, so decode can
     * find the processor again.
     */
    public final Map<String, Processor> processorMap;

    /**
     * Fixed order used by the encode fallback; the first processor whose writeToBundle returns
     * true wins.
     */
    public final List<Processor> processors;

    /**
     * The instance is created when this holder class is first used, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {

        public static final IpcProcessorRegistry INSTANCE = new IpcProcessorRegistry();

        public static IpcProcessorRegistry get() {
            return INSTANCE;
        }
    }

    public static IpcProcessorRegistry getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Returns null on a null intent, missing or empty extras, a name that is not a Processor
     * class, a failed instantiation, or an exception from createFromBundle.
     */
    public Object decode(Intent intent) {
        if (intent == null) {
            return null;
        }
        String processorName = intent.getStringExtra("leb_ipc_processor_name");
        Bundle ipcBundle = intent.getBundleExtra("leb_ipc_bundle");
        // Both extras are required; the processor name alone is not enough to rebuild a value.
        if (processorName == null || processorName.length() == 0 || ipcBundle == null) {
            return null;
        }
        if (!this.processorMap.containsKey(processorName)) {
            try {
                // The class is loaded without running its static initialiser. An instance is
                // cached only if it is an Processor, so other names keep returning null.
                Class<?> processorClass = Class.forName(processorName, false,
                        IpcProcessorRegistry.class.getClassLoader());
                if (Processor.class.isAssignableFrom(processorClass)) {
                    this.processorMap.put(processorName, (Processor) processorClass.newInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Built-in processors are found here directly because the constructor registered them, so
        // only other names reach the reflection step above.
        Processor processor = this.processorMap.get(processorName);
        if (processor == null) {
            return null;
        }
        try {
            // Example: an intent encoded from a String carries StringProcessor's class name, which
            // the map holds from construction, so its createFromBundle rebuilds the value.
            return processor.createFromBundle(ipcBundle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only when some processor wrote the object into the bundle and both extras were
     * put on the intent; a null intent or object gives false.
     */
    public boolean encode(Intent intent, Object obj) {
        if (intent == null || obj == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        IpcConfig ipcConfig = obj.getClass().getAnnotation(IpcConfig.class);
        boolean handled = false;
        // The annotated processor is instantiated and cached on first use; if it cannot be created
        // or declines the object, encoding falls through to the built-in list.
        if (ipcConfig != null) {
            Class processorClass = ipcConfig.processor();
            String name = processorClass.getName();
            if (!this.processorMap.containsKey(name)) {
                try {
                    ((Map) this.processorMap).put(name, processorClass.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Processor processor = this.processorMap.get(name);
            if (processor != null) {
                try {
                    if (processor.writeToBundle(bundle, obj)) {
                        intent.putExtra("leb_ipc_processor_name", processor.getClass().getName());
                        intent.putExtra("leb_ipc_bundle", bundle);
                        handled = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (handled) {
                return true;
            }
        }
        // Exceptions from one processor are printed and the next one is tried, so one failing
        // processor does not stop the search.
        for (Processor processor : this.processors) {
            try {
                if (processor.writeToBundle(bundle, obj)) {
                    intent.putExtra("leb_ipc_processor_name", processor.getClass().getName());
                    intent.putExtra("leb_ipc_bundle", bundle);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return handled;
    }

    public IpcProcessorRegistry() {
        this.processorMap = new HashMap<>();
        // An object accepted by more than one processor is written by the earliest in this list,
        // and GsonProcessor is tried last.
        this.processors = new LinkedList<>(Arrays.asList(new Processor[]{new StringProcessor(), new IntProcessor(),
                new BooleanProcessor(), new DoubleProcessor(), new LongProcessor(), new SerializableProcessor(),
                new ParcelableProcessor(), new GsonProcessor()}));
        // Registering the built-ins by class name lets decode resolve their names without
        // reflection.
        for (Processor processor : this.processors) {
            this.processorMap.put(processor.getClass().getName(), processor);
        }
    }
}
