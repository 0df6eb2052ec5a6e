package app.signin;

import com.google.android.gms.common.internal.n_2;

/**
 * All fields are final, and the constructor is package-private, so code outside this package only
 * gets instances through empty.
 */
public final class SignInOptions implements com.google.android.gms.common.api.a_2.d_2 {
    /**
     * Shared instance with every option off or null.
     */
    public static final SignInOptions empty = new SignInOptions(false, false, null, false, null, null,
            false, null, null, null);
    private final boolean allowSilent;
    private final String serverClientId;
    private final boolean forceRefresh;
    private final String accountName;
    private final boolean includeIdToken;
    private final String idToken;
    private final boolean includeEmail;
    private final Long startTime;
    private final Long endTime;

    SignInOptions(boolean allowSilent, boolean forceRefresh, String accountName,
                  boolean includeIdToken, String idToken, String serverClientId,
                  boolean includeEmail, Long startTime, Long endTime, SignInExtensions extensionBuilders) {
        this.allowSilent = false;
        this.forceRefresh = false;
        this.accountName = null;
        this.includeIdToken = false;
        this.includeEmail = false;
        this.idToken = null;
        this.serverClientId = null;
        this.startTime = null;
        this.endTime = null;
    }

    /**
     * Reference equality short-circuits; any non-SignInOptions object, including null, is unequal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;

        return n_2.b(this.startTime, signInOptions.startTime) && n_2.b(this.endTime, signInOptions.endTime) && n_2.b(this.serverClientId, signInOptions.serverClientId) && n_2.b(this.accountName, signInOptions.accountName) && n_2.b(this.idToken, signInOptions.idToken);
    }

    public final int hashCode() {
        return n_2.c(new Object[]{Boolean.valueOf(this.allowSilent), Boolean.valueOf(this.forceRefresh), this.accountName, Boolean.valueOf(this.includeIdToken), Boolean.valueOf(this.includeEmail), this.idToken, this.serverClientId, this.startTime, this.endTime});
    }
}
