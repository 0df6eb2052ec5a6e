/*
 * Holds one signed-in user's identity (id, name, email, picture) together with an access and a
 * refresh token. Only the access token can be replaced after construction, through setAccessToken.
 * The id is final and the other fields have no setters, so they keep their constructor values.
 */
package app.auth.model;

public final class UserProfile {

    private final String id;
    private String name;
    private String email;
    private String picture;
    private String accessToken;
    private String refreshToken;

    public UserProfile(final String id, final String name, final String email, final String picture, final String accessToken, final String refreshToken) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.picture = picture;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getEmail() {
        return email;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPicture() {
        return picture;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Overwrites only the stored access token; the refresh token and identity fields stay
     * unchanged.
     */
    public final void setAccessToken(final String s) {
        accessToken = s;
    }
}
