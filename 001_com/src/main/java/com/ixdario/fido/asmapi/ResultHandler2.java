package com.ixdario.fido.asmapi;

/**
 * Result handler that CallbackTaskRunner holds; results reach callbacks through BackgroundExecutor2.post.
 */
public class ResultHandler2 {
}
