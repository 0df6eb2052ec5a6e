/*
 * Creates the sign-in API client. It builds a SignInClientImpl on the given looper and passes it
 * the client settings, a bundle derived from those settings, and the connection and failure
 * listeners.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.ClientSettings settings, Object o,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        // The cast throws ClassCastException for any non-null options object that is not
        // SignInOptions.
        SignInOptions signInOptions = (SignInOptions) o;
        return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, settings,
                com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(settings), callbacks, failureListener);
    }
}
