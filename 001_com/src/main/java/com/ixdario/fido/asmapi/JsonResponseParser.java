package com.ixdario.fido.asmapi;

import java.lang.reflect.Type;

/**
     * Interface for reading typed objects from a parser
     */
public interface JsonResponseParser {
  /**
         * Reads an object of the given type
         * @param parser The parser to read from
         * @param type The type to read
         * @param key Additional value passed with the call
         * @return The read object of type T
         */
  <T> T parseResponse(JsonParser3 parser, Type type, Object key);

  int getVersion();
}
