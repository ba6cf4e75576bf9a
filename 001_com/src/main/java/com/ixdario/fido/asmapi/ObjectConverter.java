/*
 * Declares two factories that turn a fastjson ParserConfig or a SerializeSource, plus a class,
 * into a JsonResponseParser or a JsonDeserializer2.
 */
package com.ixdario.fido.asmapi;

public interface ObjectConverter {

    JsonResponseParser createDeserializer(com.alibaba.fastjson.parser.ParserConfig context, Class clazz);

    JsonDeserializer2 createSerializer(SerializeSource config, Class clazz);

}
