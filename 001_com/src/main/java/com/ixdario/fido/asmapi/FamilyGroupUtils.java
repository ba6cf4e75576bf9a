/*
 * Turns InnerBizBo records into ParamConfig entries, sorts them by duration, looks one up by key,
 * and builds a localized share text from up to three of them. convertAndSort maps each source
 * field onto a builder setter and takes the duration from HncloudHandlerRegistry.getDefaultFlag
 * for the entry's name. buildShareText later reads each entry's offsetY as a string resource id,
 * so typeCodeA, which is copied into offsetY, must hold one. isOwner and findByKey inspect entries
 * of the resulting list. All methods are static, and the class keeps no state.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Util class
 *
 */
public final class FamilyGroupUtils {
    /**
     * Returns {@code true} if the width value equals 1.
     *
     * @param paramConfig ParamConfig
     * @return True if the width value equals 1, otherwise false
     */
    public static boolean isOwner(@NonNull ParamConfig paramConfig) {
        // Width is copied from the source's inner state in convertAndSort, so owner means that
        // state equals 1.
        return paramConfig.getWidth() == 1;
    }

    /**
     * Compare by order.
     *
     * @param left left config
     * @param right right config
     * @return difference
     */
    public static int compareByOrder(ParamConfig left, ParamConfig right) {
        // Plain subtraction gives ascending order. For example, durations 3 and 1 yield 2, which
        // places the entry with duration 1 first.
        return left.getDuration() - right.getDuration();
    }

    /**
     * convert and sort config.
     *
     * @param infos source infos
     * @return local configs
     */
    public static List<ParamConfig> convertAndSort(List<InnerBizBo> infos) {
        List<ParamConfig> list = new ArrayList<>();
        // A null or empty input yields an empty, mutable list, never null.
        if (infos != null && infos.size() > 0) {
            for (InnerBizBo accountInfo2 : infos) {
                // Null entries are skipped rather than failing the whole conversion.
                if (accountInfo2 == null) {
                    continue;
                }
                // The builder is seeded with the inner name, and the same name also selects the
                // duration that orders the list.
                list.add(
                    new ParamConfig.Builder(accountInfo2.getInnerBizName()).setTitle(accountInfo2.getInnerBizTitle())
                        .setDescription(accountInfo2.getInnerBizContent())
                        .setWidth(accountInfo2.getInnerBizState())
                        .setImageUrl(accountInfo2.getInnerBizStateDesc())
                        .setLinkUrl(accountInfo2.getInnerTargetUri())
                        .setOffsetX(accountInfo2.getTypeCodeB())
                        .setOffsetY(accountInfo2.getTypeCodeA())
                        .setDuration(HncloudHandlerRegistry.getDefaultFlag(accountInfo2.getInnerBizName()))
                        .build());
            }
            // Sorting needs at least two entries. Collections.sort is stable, so entries with
            // equal durations keep their input order.
            if (list.size() > 1) {
                Collections.sort(list,
                    (left, right) -> compareByOrder(left, right));
            }
        }
        return list;
    }


    /**
     * Builds the share text for one to three configs.
     *
     * @param list config list
     * @return share text
     */
    public static String buildShareText(List<ParamConfig> list) {
        // A null or empty list, or a missing application context, gives "".
        if (list == null || list.size() <= 0) {
            return "";
        }
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            return "";
        }
        int size = list.size();
        // Templates exist only for counts 1 to 3. Zero is handled above, and four or more fall to
        // default and give "".
        switch (size) {
            case 1:
                // offsetY is resolved as a string resource id, and the result is inserted into the
                // splash template.
                int resId = list.get(0).getOffsetY();
                return context.getString(R.string.hnid_familygrp_splash_content, context.getString(resId));
            case 2:
                int firstResID = list.get(0).getOffsetY();
                int secondResID = list.get(1).getOffsetY();
                // Both names first fill the two-item template, and that text then fills the splash
                // template.
                return context.getString(R.string.hnid_familygrp_splash_content, context.getString(
                    R.string.hnid_familygrp_share_content_two, context.getString(firstResID),
                    context.getString(secondResID)));
            case 3:
                int oneResID = list.get(0).getOffsetY();
                int twoResID = list.get(1).getOffsetY();
                int thirdResID = list.get(2).getOffsetY();
                return context.getString(R.string.hnid_familygrp_splash_content, context.getString(
                    R.string.hnid_familygrp_share_content_three, context.getString(oneResID),
                    context.getString(twoResID), context.getString(thirdResID)));
            default:
                return "";
        }
    }

    /**
     * Finds the config with the given key.
     *
     * @param list config list
     * @param key is item identities
     * @return element
     */
    @Nullable
    public static ParamConfig findByKey(List<ParamConfig> list, String key) {
        // A null or empty list, or an empty key, returns null without scanning.
        if (list != null && list.size() > 0 && !TextUtils.isEmpty(key)) {
            for (ParamConfig paramConfig : list) {
                if (paramConfig == null) {
                    continue;
                }
                // The first non-null match wins, so a duplicate key later in the list is never
                // returned.
                if (key.equals(paramConfig.getKey())) {
                    return paramConfig;
                }
            }
        }
        return null;
    }
}
