/*
 * Interface exposing a module's dependency list, its set of friend modules and its list of
 * expected-by modules.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl

// ModuleDescriptor的依赖
public interface ModuleDependencies {
    public fun getDependencies(): List<ModuleDescriptorImpl>

    public fun getFriendModules(): Set<ModuleDescriptorImpl>

    public fun getExpectedByModules(): List<ModuleDescriptorImpl>
}
