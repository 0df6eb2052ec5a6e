package app.signin;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the client from a SignInOptions argument.
 */
final class ClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.e_2 settings, Object o,
            com.google.android.gms.common.api.f_2.b_2 callbacks,
            com.google.android.gms.common.api.f_2.c_2 failureListener) {
        // Throws ClassCastException if anything other than SignInOptions (or null) is passed.
        SignInOptions signInOptions = (SignInOptions) o;
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, settings,
                com.google.android.gms.signin.internal.a_2.e(settings), callbacks, failureListener);
    }
}
