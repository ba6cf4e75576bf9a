/*
 * Pairs an optional name with an optional BaseInfoModel and exposes the model's resource id as its
 * OperationResource.Key value.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.BaseInfoModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseInfoResource implements OperationResource.Key {
    @Nullable
    public final BaseInfoModel baseInfo;

    @Nullable
    public final String name;

    public BaseInfoResource(@Nullable String name, @Nullable BaseInfoModel baseInfo) {
        this.name = name;
        this.baseInfo = baseInfo;
    }

    @NotNull
    @Override
    public String getValue() {
        String resourceId = null;
        if (baseInfo != null) {
            resourceId = baseInfo.getResourceId();
        }
        // Falls back to an empty string when either the model or its resource id is null, so the
        // @NotNull contract of getValue holds.
        return resourceId == null ? "" : resourceId;
    }
}
