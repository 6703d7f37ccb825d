/*
 * Receives either a parsed result or a failure message from a request.
 */
package com.fenrovio.assistcloudesaa.http;

public interface OkHttpCallback <T> {

    void onRequestSuccess(T result);

    void onRequestFailure(String message);
}
