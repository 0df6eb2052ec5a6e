package usermapping

import app.auth.model.UserProfile
import com.zenvavio.kamusku.module.kodeauth.backend.dto.KodeAuthSignInResult
import com.zenvavio.kamusku.module.user.backend.dto.UserDto

/**
 * The profile to store after sign-in: the user API's user with KodeAuth's tokens.
 */
fun UserDto.toUserProfile(tokens: KodeAuthSignInResult) =
    UserProfile(id, name, email, picture, tokens.accessToken, tokens.refreshToken)
