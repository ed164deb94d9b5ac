/*
 * Runs the delegate chain's interceptor inside an Android trace section named sectionName, so the
 * time spent in that call shows up in system traces.
 */
package app.trace;

import android.os.Trace;

import okhttp3.Interceptor;
import app.callbacks2.InterceptorChain;
import app.callbacks2.Request;

public final class TraceInterceptor implements Interceptor {


    public final String sectionName;
    public final InterceptorChain delegate;


    public TraceInterceptor(String sectionName, InterceptorChain delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }


    @Override
    public final Object intercept(Request request) {
        try {
            Trace.beginSection(sectionName);
            return delegate.interceptor.intercept(request);
        } finally {
            Trace.endSection();
        }
    }

}
