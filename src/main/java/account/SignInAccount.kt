package account

/**
 * The Google account signed in on the device, as far as the app uses it: its ID token.
 */
class SignInAccount(val idToken: String)
