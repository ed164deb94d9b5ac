/*
 * Interceptor factory that builds a LibraryVersion on each create call. It takes the version from
 * a provider given the request's Context.
 */
package app.libversion;

import android.content.Context;

import okhttp3.Interceptor;
import app.callbacks2.Request;

public final class ContextVersionComponent implements Interceptor {

    public final String libraryName;
    public final LibraryVersionComponent.VersionProvider<Context> versionProvider;

    public ContextVersionComponent(String libraryName, LibraryVersionComponent.VersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(Request request) {
        // This Context is the dependency declared by LibraryVersionComponent.createWithContext.
        Context context = request.get(Context.class);
        // LibraryVersion throws NullPointerException if the provider returns null.
        return new LibraryVersion(this.libraryName, this.versionProvider.resolveVersion(context));
    }
}
