/*
 * Converts one Chinese character or a whole string to pinyin.
 */
package com.hihonor.hnid.common.util.api;

public interface IHanzi2Pinyin {
    String getPinyin(char hanzi);

    String getPinyin(String hanziText);
}
