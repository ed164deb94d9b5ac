/*
 * Single-method contract for queuing a request with options and a completion callback.
 */
package app.dispatch;

import requests.Request;
import runtime.DispatchCallback;
import runtime.Options;

public interface Dispatcher {
    void enqueue(Request request, Options options, DispatchCallback callback);
}
