/*
 * This client builder never hands back a client. It passes the options object to b0_2.a, reads a
 * static key from SignInClientImpl, and then throws.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.b0_2;

final class ClientBuilderStub extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.ClientSettings settings, Object o,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        b0_2.a(o);
        int key = com.google.android.gms.signin.internal.SignInClientImpl.zaa;
        // Throwing null raises NullPointerException, so every call to this builder ends
        // abnormally.
        throw null;
    }
}
