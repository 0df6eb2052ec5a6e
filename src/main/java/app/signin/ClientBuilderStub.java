package app.signin;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.b0_2;

final class ClientBuilderStub extends com.google.android.gms.common.api.a_2.a_3 {
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.e_2 settings, Object o,
            com.google.android.gms.common.api.f_2.b_2 callbacks,
            com.google.android.gms.common.api.f_2.c_2 failureListener) {
        b0_2.a(o);
        int key = com.google.android.gms.signin.internal.a_2.e;
        throw null;
    }
}
