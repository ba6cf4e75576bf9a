/*
 * Holds an enabled flag and four NonNullSupplier handlers, filled in through the nested Builder.
 * Each Builder setter returns the builder so calls can be chained, and build copies all five
 * values into a new RequestConfig; any handler left unset stays null, and enabled defaults to
 * false.
 */
package com.ixdario.fido.asmapi;

/**
 * 请求配置
 */
public class RequestConfig {

    /**
     * enabled
     */
    public boolean enabled = false;

    /**
     * objectHandler
     */
    public NonNullSupplier<Object> objectHandler;

    /**
     * sourceHandler
     */
    public NonNullSupplier<UrlProvider> sourceHandler;

    /**
     * resourceHandler
     */
    public NonNullSupplier<SignalTag> resourceHandler;

    /**
     * drawableHandler
     */
    public NonNullSupplier<LoginService> drawableHandler;

    /**
     * 请求配置的构建器
     */
    public static class Builder {
        /**
         * enabled
         */
        public boolean enabled = false;

        /**
         * objectHandler
         */
        public NonNullSupplier<Object> objectHandler;

        /**
         * sourceHandler
         */
        public NonNullSupplier<UrlProvider> sourceHandler;

        /**
         * resourceHandler
         */
        public NonNullSupplier<SignalTag> resourceHandler;

        /**
         * drawableHandler
         */
        public NonNullSupplier<LoginService> drawableHandler;

        /**
         * build a RequestConfig
         *
         * @return a RequestConfig
         */
        public RequestConfig build() {
            // Each build returns a new object, so later setter calls do not change configs already
            // built, although the supplier references are shared between the builder and the
            // config.
            RequestConfig config = new RequestConfig();
            // The Builder has no setter for enabled; it changes only through the builder's public
            // field.
            config.enabled = this.enabled;
            config.objectHandler = this.objectHandler;
            config.sourceHandler = this.sourceHandler;
            config.resourceHandler = this.resourceHandler;
            config.drawableHandler = this.drawableHandler;
            return config;
        }

        /**
         * setSourceHandler
         *
         * @param sourceHandler sourceHandler
         * @return a Builder
         */
        public Builder setSourceHandler(NonNullSupplier<UrlProvider> sourceHandler) {
            // Every setter overwrites any earlier value without checking for null, and build
            // copies a null as it is.
            this.sourceHandler = sourceHandler;
            return this;
        }

        /**
         * setObjectHandler
         *
         * @param objectHandler objectHandler
         * @return a Builder
         */
        public Builder setObjectHandler(NonNullSupplier<Object> objectHandler) {
            this.objectHandler = objectHandler;
            return this;
        }

        /**
         * setResourceHandler
         *
         * @param resourceHandler resourceHandler
         * @return a Builder
         */
        public Builder setResourceHandler(NonNullSupplier<SignalTag> resourceHandler) {
            this.resourceHandler = resourceHandler;
            return this;
        }

        /**
         * setDrawableHandler
         *
         * @param drawableHandler drawableHandler
         * @return a Builder
         */
        public Builder setDrawableHandler(NonNullSupplier<LoginService> drawableHandler) {
            this.drawableHandler = drawableHandler;
            return this;
        }
    }
}
