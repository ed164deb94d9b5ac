// Stand-in for Google Play services' Api (play-services-base; only what the app's Google sign-in
// calls, beside the stand-in sign-in API in com.google.android.gms.auth): a named API that a
// GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public interface ApiOptions {
        interface HasOptions extends ApiOptions {
        }
    }
}
