/*
 * Fixes the generic record type to ResourceModel so it can be used without a type argument.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hos.api.operation.model.ResourceModel;

public final class ResourceModelRecord extends ModelRecord<ResourceModel> {
}
