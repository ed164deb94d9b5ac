// Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth is not served): a signed-in
// account. The stand-in sign-in never signs anyone in, so none is made outside this package.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
