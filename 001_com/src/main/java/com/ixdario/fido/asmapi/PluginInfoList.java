/*
 * Keeps an in-memory index of plugin records keyed by both name and alias, and stores it as a JSON
 * array in a private app directory. load reads that file, skips entries that are invalid or
 * blocked, and merges the rest through addInternal. save writes a snapshot back to the same file.
 * addInternal merges into a record already stored under a key, while register overwrites it.
 * Iteration and getPlugins work on snapshot copies.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfoList implements Iterable<PluginInfo> {

    /**
     * One record can appear under two keys, its name and its alias. ConcurrentHashMap lets lookups
     * run while other threads update the map.
     */
    public final ConcurrentHashMap<String, PluginInfo> pluginMap = new ConcurrentHashMap<String, PluginInfo>();

    public PluginInfo getPlugin(String name) {
        // ConcurrentHashMap rejects null keys, so a null name returns null here instead of
        // throwing.
        if (name != null) {
            return pluginMap.get(name);
        }
        return null;
    }

    public List<PluginInfo> getPlugins() {
        // Copies the snapshot into a list. The order follows HashSet iteration and is not stable
        // between calls.
        return new ArrayList<>(snapshot());
    }

    public void add(PluginInfo info) {
        addInternal(info);
    }

    public final void putPlugin(String name, PluginInfo info) {
        // An info already stored under this same key is ignored.
        if (pluginMap.get(name) == info) {
            return;
        }
        // identityHashCode lets the log show which object instance is being stored.
        Logger.i("PluginInfoList", "updateMap=" + info + ",address=" + System.identityHashCode(info), false);
        // If a record already exists for the key, its contents are updated from info and the
        // existing object stays in the map. Any other key that points at that same object
        // therefore sees the change.
        if (pluginMap.containsKey(name)) {
            PluginInfo map = pluginMap.get(name);
            if (map != null) {
                map.updateAll(info);
                pluginMap.put(name, map);
            } else {
                pluginMap.put(name, info);
            }
        } else {
            pluginMap.put(name, info);
        }
    }


    @Override
    public Iterator<PluginInfo> iterator() {
        // Iterates over a copy, so changes made to the map during the loop do not show up in the
        // iteration.
        return snapshot().iterator();
    }

    /**
     * Returns true once the file parses as a JSON array, even if every entry was skipped. Returns
     * false for an empty file, a read error or malformed JSON. Existing entries are merged into,
     * not cleared first.
     */
    public boolean load(Context context) {
        try {
            File f = getStorageFile(context);
            String buf = FileUtils2.readFileToString(f, Constants7.JSON_CHARSET);
            if (TextUtils.isEmpty(buf)) {
                Logger.e("PluginInfoList", "load: Read Json error!", false);
                return false;
            }
            JSONArray jo = new JSONArray(buf);
            for (int i = 0; i < jo.length(); i++) {
                JSONObject o = jo.optJSONObject(i);
                PluginInfo info = PluginInfo.a(o);
                // Entries that PluginInfo.a cannot build are logged and skipped, and the rest of
                // the array still loads.
                if (info == null) {
                    Logger.e("PluginInfoList", "load: PluginInfo Invalid. Ignore! jo=" + o, false);
                    continue;
                }
                // Entries for which the RePlugin config check returns true are logged as blocked
                // and not added.
                if (RePlugin.getConfig().e().f(info)) {
                    Logger.i("Mms", String.format("init add %s info fail : blocked", info.getPackageName()), true);
                } else {
                    addInternal(info);
                }
            }
            return true;
        } catch (IOException e) {
            Logger.e("PluginInfoList", "load: Load error!", e, false);
        } catch (JSONException e) {
            Logger.e("PluginInfoList", "load: Parse Json Error!", e, false);
        }
        return false;
    }

    /**
     * 返回一个快照
     */
    public final Collection<PluginInfo> snapshot() {
        // The HashSet keeps each record object only once, even when it is stored under both its
        // name and its alias.
        return new HashSet<>(pluginMap.values());
    }

    /**
     * Unlike addInternal, this replaces any record already stored under the name or alias instead
     * of merging into it. A null info is ignored.
     */
    public void register(PluginInfo info) {
        if (info == null) {
            return;
        }

        // Name的索引
        String path = info.getName();
        if (!TextUtils.isEmpty(path)) {
            pluginMap.put(info.getName(), info);
        }

        // Alias的索引
        String alias = info.getAlias();
        if (!TextUtils.isEmpty(alias)) {
            pluginMap.put(info.getAlias(), info);
        }
    }


    /**
     * Removes only the given key. A record stored under both name and alias can still be reached
     * through the other key.
     */
    public void remove(String name) {
        pluginMap.remove(name);
    }


    /**
     * Serializes the snapshot as one JSON array into the same file that load reads. Returns false
     * on IOException.
     */
    public boolean save(Context context) {
        try {
            File f = getStorageFile(context);

            JSONArray l = new JSONArray();
            Collection<PluginInfo> values = snapshot();
            for (PluginInfo info : values) {
                l.put(info.getJSON());
            }
            Logger.i("nopn", "save json into p.l=" + l.toString(), false);
            FileUtils2.writeStringToFile(f, l.toString(), Constants7.JSON_CHARSET);
            return true;
        } catch (IOException e) {
            Logger.e("PluginInfoList", "save error: ", e, false);
            return false;
        }
    }

    /**
     * 取得持久化时用的文件
     */
    public final File getStorageFile(Context context) {
        // Context.getDir creates the private p_a directory if it does not exist yet.
        File d = context.getDir("p_a", Context.MODE_PRIVATE);
        return new File(d, "p.l");
    }


    /**
     * A record is not indexed under an empty name or an empty alias. If both are empty, the record
     * is dropped without a log entry.
     */
    public final void addInternal(PluginInfo info) {
        if (info == null) {
            return;
        }

        // Name的索引
        String path = info.getName();
        if (!TextUtils.isEmpty(path)) {
            putPlugin(info.getName(), info);
        }

        // Alias的索引
        String alias = info.getAlias();
        if (!TextUtils.isEmpty(alias)) {
            putPlugin(info.getAlias(), info);
        }
    }
}
