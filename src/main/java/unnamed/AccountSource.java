package unnamed;

/**
 * A user record as the backend sends it (sign-in and profile answers), read by
 * SocialAccount.merge.
 */
public class AccountSource {
    public int id;
    public String wechat_openid;
    public String unique_id;
    public String wechat_nickname;
    public String wechat_avatar_url;
    public String huawei_nickname;
    public String huawei_avatar_url;
    /** "wechat" or "huawei": the provider whose name and avatar the account shows. */
    public String provider;
    /** Membership end, seconds since the epoch; 0 for none. */
    public long vip_expire_time;

    public int getPriority() {
        return id;
    }

    public String getWechatId() {
        return wechat_openid;
    }

    public String getUniqueId() {
        return unique_id;
    }

    public String getName() {
        return wechat_nickname;
    }

    public String getAvatar() {
        return wechat_avatar_url;
    }

    public String getAlternateName() {
        return huawei_nickname;
    }

    public String getAlternateAvatar() {
        return huawei_avatar_url;
    }

    public boolean prefersAlternateProfile() {
        return "huawei".equals(provider);
    }

    public long getExpiresAt() {
        return vip_expire_time;
    }
}
