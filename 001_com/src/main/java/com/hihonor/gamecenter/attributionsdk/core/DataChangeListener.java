package com.hihonor.gamecenter.attributionsdk.core;

/**
 * Told when tracks were written to the SDK's database.
 */
public interface DataChangeListener {
    void onDataChanged();
}
