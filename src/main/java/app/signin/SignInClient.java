/*
 * Declares a sign-in API client that can be disconnected and handed a sign-in result.
 */
package app.signin;

import app.signin.response.SignInResult;

public interface SignInClient extends com.google.android.gms.common.api.Api.Client {

    void disconnect();

    void deliverResult(SignInResult signInResult);
}
