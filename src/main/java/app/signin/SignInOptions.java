/*
 * Holds sign-in options and is used as an optional API options object, with a shared empty
 * instance. The constructor sets every field to false or null no matter which arguments it
 * receives, so all instances carry identical state. Equality and hashing are defined over these
 * fields.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    /**
     * Shared default instance for callers that supply no options of their own.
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

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;

        // Objects.equal treats two nulls as equal, so all-null fields compare equal. The boolean
        // fields are left out of this comparison, but they are fixed at false, so equal objects
        // still produce equal hash codes.
        return Objects.equal(this.startTime, signInOptions.startTime) && Objects.equal(this.endTime, signInOptions.endTime) && Objects.equal(this.serverClientId, signInOptions.serverClientId) && Objects.equal(this.accountName, signInOptions.accountName) && Objects.equal(this.idToken, signInOptions.idToken);
    }

    public final int hashCode() {
        // Hashes all nine fields in a fixed order, booleans included.
        return Objects.hashCode(new Object[]{Boolean.valueOf(this.allowSilent), Boolean.valueOf(this.forceRefresh), this.accountName, Boolean.valueOf(this.includeIdToken), Boolean.valueOf(this.includeEmail), this.idToken, this.serverClientId, this.startTime, this.endTime});
    }
}
