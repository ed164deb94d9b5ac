// Stand-in for the Facebook SDK's LoginResult (the Facebook SDK is not served): a successful login.
// The stand-in login never succeeds, so none is made.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
