// Small stand-in for OkGo 3.x (com.lzy.okgo.model.Response), written for this project.
package com.lzy.okgo.model;

/**
 * Body only; OkGo's Response also holds the exception.
 */
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The converted answer; null on an error. */
    public T body() {
        return body;
    }
}
