/*
 * Chooses one plug-in name from a candidate list by narrowing it in a fixed order: non-negative
 * index, type 1, force flag 0, then highest level, and finally highest priority. Each filter falls
 * back to its whole input when nothing matches, so a step narrows the list but never empties it.
 * The result is the empty string when the list is empty or no candidate has a priority of 0 or
 * more.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.List;

public class OptimizationSelector {
    public String pickBestName(List<PluginCandidate> pluginCandidateList) {

        List<PluginCandidate> candidateList = filterPositiveIndex(pluginCandidateList);
        candidateList = filterTypeOne(candidateList);
        candidateList = filterZeroFlag(candidateList);
        candidateList = filterMaxLevel(candidateList);
        String targetName = "";
        int index = 0;

        if (candidateList.size() > 0) {
            for (PluginCandidate p: candidateList) {
                // Ties go to the later candidate because of >=; with priorities [2, 5, 5] the
                // second 5 wins, and a list whose priorities are all negative yields the empty
                // string.
                if (p.getPriority() >= index) {
                    index = p.getPriority();
                    targetName = p.getName();
                }
            }
        }

        return targetName;
    }

    /*
     * Find the plug-ins with the maximum level.
     * */
    public final List<PluginCandidate> filterMaxLevel(List<PluginCandidate> pluginCandidateList) {
        List<PluginCandidate> tempArrayList = new ArrayList<PluginCandidate>();
        // Starting at 0 means level-0 candidates are kept until a higher level appears; if every
        // level is negative nothing is kept and the input comes back unchanged. Example: levels
        // [1, 3, 3] keep the two level-3 candidates.
        int level = 0;
        for (PluginCandidate p: pluginCandidateList) {
            if (p.getLevel() > level) {
                level = p.getLevel();
                tempArrayList.clear();
                tempArrayList.add(p);
            } else if (p.getLevel() == level) {
                tempArrayList.add(p);
            } else {
                LogHelper2.INSTANCE.info("OptimizationCenter", "condition Low level");
            }
        }

        if (!tempArrayList.isEmpty()) {
            return tempArrayList;
        }
        return pluginCandidateList;
    }

    /*
     * Find the plug-ins whose flag is 0.
     * */
    public final List<PluginCandidate> filterZeroFlag(List<PluginCandidate> pluginCandidateList) {
        List<PluginCandidate> tempArrayList = new ArrayList<PluginCandidate>();
        for (PluginCandidate p: pluginCandidateList) {
            if (p.getForceFlag() == 0) {
                tempArrayList.add(p);
            }
        }

        if (!tempArrayList.isEmpty()) {
            return tempArrayList;
        }
        return pluginCandidateList;
    }

    /*
     * Find the plug-ins with the type of 1.
     * */
    public final List<PluginCandidate> filterTypeOne(List<PluginCandidate> pluginCandidateList) {
        List<PluginCandidate> tempArrayList = new ArrayList<PluginCandidate>();
        for (PluginCandidate p: pluginCandidateList) {
            if (p.getType() == 1) {
                tempArrayList.add(p);
            }
        }

        if (!tempArrayList.isEmpty()) {
            return tempArrayList;
        }
        return pluginCandidateList;
    }

    /*
     * Find the plug-ins whose index is not negative.
     * */
    public final List<PluginCandidate> filterPositiveIndex(List<PluginCandidate> pluginCandidateList) {
        List<PluginCandidate> tempArrayList = new ArrayList<PluginCandidate>();
        for (PluginCandidate p: pluginCandidateList) {
            // Index 0 passes; only negative indexes are dropped.
            if (p.getIndex() > -1) {
                tempArrayList.add(p);
            }
        }

        if (!tempArrayList.isEmpty()) {
            return tempArrayList;
        }
        return pluginCandidateList;
    }

}
