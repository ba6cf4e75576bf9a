/*
 * Masks text with '*' for display in one of two ways. The one-argument getProguard hides a leading
 * share of about 30 percent plus one character. The two-argument form, when its flag is set, hides
 * every even-indexed character except digits and listed separators. It then masks alternate digits
 * inside runs of seven or more digits. Null or blank input comes back unchanged, and on any
 * exception the class name is logged and the content as it stood is returned.
 */
package com.huawei.hwid.common.util;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyProguard {
    public static final char PROGUARD_CHAR = '*';

    /**
     * Characters in this set are skipped by the alternating pass, so delimiters such as ':', '@'
     * and '/' stay visible.
     */
    public static final String DONT_PRAGUARD_CHARS = "{:=@}/#?%\"(),/\\<>| &";

    public static final String NUM_CHARS = "0123456789";

    public static final int PROGUARD_RATE = 30;

    public static final String PART_KEY_CODE_KEY = "PLACEHOLDER_KEY_PART";

    public static final String TAG = "MyProguard";

    public static String getProguard(String content) {
        String guardContent = content;
        try {
            if ((content != null) && (!content.trim().equals(""))) {
                // Integer arithmetic: for "abcdefghij" (length 10), 10*30/100+1 = 4, giving
                // "****efghij". The +1 masks at least one character, and for any non-empty string
                // the count stays within the length, so substring does not overrun.
                int guardLength = (content.length() * PROGUARD_RATE / 100) + 1;
                guardContent = repeat('*', guardLength) + content.substring(guardLength);
                return guardContent;
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return guardContent;
        }
        return guardContent;
    }

    /***
     * Repeat the number of times the character specified by the input
     *
     * @param c   Designated characters
     * @param cnt Number of repetitions
     * @return string
     */
    public static String repeat(char c, int cnt) {
        // A cnt of zero yields an empty string.
        final StringBuffer sb = new StringBuffer(cnt);
        for (int i = 0; i < cnt; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /***
     * When the flag is true, every second character is masked and long digit runs are masked as well.
     * Used for identity cards, transfers, mailboxes, and other information
     *
     * @param content information to mask
     * @param isNeedGuardNum whether digit runs are masked too
     * @return masked content
     */
    public static String getProguard(String content, boolean isNeedGuardNum) {
        if (!isNeedGuardNum) {
            return getProguard(content);
        }

        String guardContent = content;
        try {
            if ((content != null) && (!content.trim().equals(""))) {
                String temp = content;
                char[] charsTemp = temp.toCharArray();
                // The step of 2 touches only even indexes, so odd-indexed characters stay visible.
                // Digits are left alone here because long digit runs are masked separately below.
                for (int j = 0; j < charsTemp.length; j = j + 2) {
                    String charTemp = String.valueOf(charsTemp[j]);
                    if (NUM_CHARS.contains(charTemp) || DONT_PRAGUARD_CHARS.contains(charTemp)) {
                        continue;
                    } else {
                        charsTemp[j] = PROGUARD_CHAR;
                    }
                }
                guardContent = String.valueOf(charsTemp);
                // Only runs of seven or more consecutive digits are re-masked; shorter numbers
                // keep the digits the first pass left.
                String match = "[0-9]{7,}";
                Pattern p = Pattern.compile(match);
                Matcher m = p.matcher(guardContent);
                // The matcher keeps scanning the string as it stood before this loop. Each run is
                // masked at its own even offsets, then every occurrence in the current result is
                // replaced; a pure-digit run works as a literal regex. Example: "ab12345678"
                // becomes "*b12345678", then the run becomes "*2*4*6*8", giving "*b*2*4*6*8".
                while (m.find()) {
                    String nums = m.group();
                    if (nums == null) {
                        return guardContent;
                    }

                    char[] nums1 = nums.toCharArray();
                    for (int i = 0; i < nums1.length; i = i + 2) {
                        if (!DONT_PRAGUARD_CHARS.contains(String.valueOf(nums1[i]))) {
                            nums1[i] = PROGUARD_CHAR;
                        }
                    }
                    guardContent = guardContent.replaceAll(nums, String.valueOf(nums1));
                }
                return guardContent;
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return guardContent;
        }
        return guardContent;
    }

    public static String getEncodeKey() {
        return PART_KEY_CODE_KEY;
    }
}
