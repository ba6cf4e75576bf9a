package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat

/**
 * Describes how declarations (such as classes and functions) and types are rendered.
 */
interface DescriptorRendererOptions {

    /**
     * Only some options also expose a read-only property; annotationArgumentsRenderingPolicy has
     * no setter here.
     */
    fun setRenderingFormat(renderingFormat: RenderingFormat)

    fun setDebugMode(debugMode: Boolean)

    fun setRenderCompanionObject(renderCompanionObject: Boolean)

    fun setModifiers(modifiers: Set<DescriptorRendererModifier>)

    /**
     * Overload taking a single flag instead of an explicit modifier set.
     */
    fun setModifiers(modifiers: Boolean)

    fun setModifierOrder(modifierOrder: Boolean)

    fun setParameterNameRenderingPolicy(parameterNameRenderingPolicy: ParameterNameRenderingPolicy)

    /**
     * Read back through excludedTypeAnnotationClasses.
     */
    fun setExcludedTypeAnnotationClasses(excludedTypeAnnotationClasses: Set<BuiltinName>)

    fun setTypeNormalizer(typeNormalizer: TypeNormalizer)

    fun setVerbose(verbose: Boolean)

    fun setReceiverAfterName(receiverAfterName: Boolean)

    fun setWithDefinedIn(withDefinedIn: Boolean)

    /**
     * @return Annotation arguments rendering policy.
     * @see RendererOptionsUtils.includeAnnotationArguments
     * @see RendererOptionsUtils.includeEmptyAnnotationArguments
     */
    val annotationArgumentsRenderingPolicy: AnnotationArgumentsRenderingPolicy

    val excludedTypeAnnotationClasses: Set<BuiltinName>

    val withDefinedIn: Boolean

    val debugMode: Boolean

    /**
     * Shortcuts that read the two flags from annotationArgumentsRenderingPolicy, exposed as
     * statics for Java callers.
     */
    object RendererOptionsUtils {
        /**
         * @return true if annotations are rendered with their arguments
         */
        @JvmStatic
        val DescriptorRendererOptions.includeAnnotationArguments: Boolean
            get() = this.annotationArgumentsRenderingPolicy.includeAnnotationArguments

        /**
         * @return true if annotations are rendered with empty argument lists
         */
        @JvmStatic
        val DescriptorRendererOptions.includeEmptyAnnotationArguments: Boolean
            get() = this.annotationArgumentsRenderingPolicy.includeEmptyAnnotationArguments
    }
}
