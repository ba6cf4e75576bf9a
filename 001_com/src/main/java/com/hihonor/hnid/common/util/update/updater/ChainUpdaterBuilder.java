/*
 * Links registered updaters into a chain in the order given to build, ending with an optional
 * last-error updater. build then clears all registrations and the last-error updater, so each
 * build needs fresh registerUpdater calls.
 */
package com.hihonor.hnid.common.util.update.updater;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChainUpdaterBuilder {

    private Map<Integer, BaseUpdater> mRegisterUpdaters = new HashMap<>();

    private BaseUpdater mLastErrorUpdater;

    public BaseUpdater build(@NonNull ArrayList<Integer> types) {
        BaseUpdater result = null;

        BaseUpdater tmp = null;
        // Types with no registered updater are skipped. Example: with types 1 and 2 registered,
        // types [0, 1, 2] and a last-error updater F give updater 1, then 2, then F, and build
        // returns updater 1.
        for (int i = 0; i < types.size(); i++) {
            BaseUpdater updater = mRegisterUpdaters.get(types.get(i));
            if (updater != null) {
                if (result == null) {
                    tmp = updater;
                    result = tmp;
                } else {
                    tmp.setNextUpdater(updater);
                    tmp = updater;
                }
            }
        }

        if (mLastErrorUpdater != null) {
            if (tmp != null) {
                tmp.setNextUpdater(mLastErrorUpdater);
            } else {
                // If no type matched, the last-error updater alone is the chain; with neither,
                // build returns null.
                result = mLastErrorUpdater;
            }
        }

        mLastErrorUpdater = null;
        mRegisterUpdaters.clear();

        return result;
    }

    public ChainUpdaterBuilder registerUpdater(UpdaterType type, BaseUpdater updater) {
        mRegisterUpdaters.put(type.getType(), updater);
        return this;
    }

    public ChainUpdaterBuilder setLastErrorUpdater(BaseUpdater updater) {
        mLastErrorUpdater = updater;
        return this;
    }
}
