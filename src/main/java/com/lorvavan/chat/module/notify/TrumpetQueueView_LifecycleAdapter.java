/*
 * Routes lifecycle events to a TrumpetQueueView: ON_START calls start, ON_STOP calls stop, and
 * other events are ignored.
 */
package com.lorvavan.chat.module.notify;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrumpetQueueView_LifecycleAdapter implements GeneratedAdapter {

    public final TrumpetQueueView trumpetQueueView;

    public TrumpetQueueView_LifecycleAdapter(TrumpetQueueView trumpetQueueView) {
        this.trumpetQueueView = trumpetQueueView;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // There is no catch-all handler, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A present logger approves each method once per call type, which prevents a duplicate
            // start; without a logger the call always runs.
            if (!hasLogger || logger.approveCall("start", 1)) {
                trumpetQueueView.start();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stop", 1)) {
                trumpetQueueView.stop();
            }
            return;
        }
    }
}
