/*
 * Builds InterceptorChain registrations that supply a LibraryVersionBase. The value comes either
 * from a fixed name and version, or from a version provider resolved against a required Context
 * when the chain creates it.
 */
package app.libversion;

import android.content.Context;

import app.callbacks2.Dependency;
import app.callbacks2.InterceptorChain;
import app.callbacks2.MultiTaskCallback;

public final class LibraryVersionComponent {

    public interface VersionProvider<T> {
        String resolveVersion(Context context);
    }

    public static InterceptorChain<?> createWithVersion(String libraryName, String version) {
        // The value is built now, so a null name or version throws at registration rather than
        // later.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        InterceptorChain.Builder builder = InterceptorChain.builder(LibraryVersionBase.class);
        builder.type = 1;
        builder.factory = new MultiTaskCallback(libraryVersion, 0);
        return builder.build();
    }

    public static InterceptorChain<?> createWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        InterceptorChain.Builder builder = InterceptorChain.builder(LibraryVersionBase.class);
        builder.type = 1;
        // Declares the Context that ContextVersionComponent.create reads from the request.
        builder.add(Dependency.required(Context.class));
        builder.factory = new ContextVersionComponent(libraryName, versionProvider);
        return builder.build();
    }
}
