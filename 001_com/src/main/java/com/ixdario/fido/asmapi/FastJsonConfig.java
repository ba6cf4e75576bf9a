package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.Charset;

public class FastJsonConfig {
    public Charset charset;
    public or4 serializeConfig;
    public com.alibaba.fastjson.parser.ParserConfig parserConfig;
    public SerializerFeature[] serializerFeatures;
    public Feature[] features;
    public pr4[] serializers;
    public boolean enabled;

    /**
     * Defaults: BrowserSecure is the only serializer feature, the parser features and serializers
     * start empty, and enabled is true.
     */
    public FastJsonConfig() {
        this.charset = x52.b;
        this.serializeConfig = or4.g();
        this.parserConfig = com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance();
        this.serializerFeatures = new SerializerFeature[]{
                SerializerFeature.BrowserSecure
        };
        this.serializers = new pr4[0];
        this.features = new Feature[0];
        this.enabled = true;
    }
}
