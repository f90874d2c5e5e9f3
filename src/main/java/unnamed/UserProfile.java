/*
 * Holds an avatar and a nickname; getAvatar passes the stored avatar through FloatUtils.orEmpty,
 * while getNickname returns the field exactly as stored, null included.
 */
package unnamed;

public class UserProfile {
    private String avatar;
    private String nickname;

    public final String getAvatar() {
        String avatarString = this.avatar;
        return FloatUtils.orEmpty(avatarString);
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
