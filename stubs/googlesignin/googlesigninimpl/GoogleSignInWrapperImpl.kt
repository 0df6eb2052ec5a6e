// STAND-IN for Google Sign-In: Google Play services and Google's accounts are not here. The device's one account is
// the stand-in account below; its ID token is "stub-google-id-token." + base64url (no padding) of its JSON
// {"email","name","picture"}, the form that the stand-in server (stubs/server) accepts at KodeAuth sign-in.
package googlesigninimpl

import account.SignInAccount
import android.app.Activity
import android.util.Base64
import googlesignin.GoogleSignInActivityWrapper
import org.json.JSONObject

class GoogleSignInWrapperImpl(activity: Activity) : GoogleSignInActivityWrapper {

    override suspend fun getIdToken(): SignInAccount {
        val account = JSONObject()
            .put("email", "reader@kamusku.test")
            .put("name", "Kamusku Reader")
            .put("picture", "android.resource://android/drawable/sym_def_app_icon")
        val payload = Base64.encodeToString(
            account.toString().toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        return SignInAccount("stub-google-id-token.$payload")
    }
}
