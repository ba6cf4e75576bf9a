/*
 * Builds an EngineKey from a model, signature, target width and height, transformations, resource
 * and transcode classes and options, passing every argument straight to the constructor in the
 * same order.
 */
package com.ixdario.fido.asmapi;

import java.util.Map;

/**
 * Generates {@link EngineKey}s using the given information.
 */
public class EngineKeyFactory {

    public EngineKey createEngineKey(
            Object model,
            Charsets2 signature,
            int width,
            int height,
            Map<Class<?>, ResourceTransformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        return new EngineKey(
                model, signature, width, height, transformations, resourceClass, transcodeClass, options);
    }
}
