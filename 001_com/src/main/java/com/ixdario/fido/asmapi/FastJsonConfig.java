/*
 * Groups the fastjson settings with these defaults: UTF-8 charset, the global serialize and parser
 * configs, only the BrowserSecure serializer feature, empty filter and parser-feature arrays, and
 * enabled set to true. Every field is public and mutable, and the two config objects are the
 * shared global instances, so changing them affects all of their users.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.IOUtils;

import java.nio.charset.Charset;

public class FastJsonConfig {
    public Charset charset;
    public SerializeConfig serializeConfig;
    public com.alibaba.fastjson.parser.ParserConfig parserConfig;
    public SerializerFeature[] serializerFeatures;
    public Feature[] features;
    public SerializeFilter[] serializers;
    public boolean enabled;

    public FastJsonConfig() {
        this.charset = IOUtils.UTF8;
        this.serializeConfig = SerializeConfig.getGlobalInstance();
        this.parserConfig = com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance();
        this.serializerFeatures = new SerializerFeature[]{
                SerializerFeature.BrowserSecure
        };
        this.serializers = new SerializeFilter[0];
        this.features = new Feature[0];
        this.enabled = true;
    }
}
