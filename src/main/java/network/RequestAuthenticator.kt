package network

import okhttp3.Authenticator

/**
 * Answers the app server's 401 on the signed-in client (see token.TokenAuthenticator).
 */
interface RequestAuthenticator : Authenticator
