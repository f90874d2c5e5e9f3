/*
 * Holds a flat, Gson-serializable snapshot of a SocialAccount, with snake_case JSON keys fixed by
 * the SerializedName annotations. The store writes it with the codec's Gson, and the codec reads
 * it back. from() is the only factory in this code. It copies the account's fields one to one,
 * turns the numeric mode into a provider name and stamps schema version 1. The private no-argument
 * constructor still lets Gson build instances while parsing.
 */
package com.zenlano.kegel.data.account;

import androidx.annotation.NonNull;

import unnamed.SocialAccount;
import com.google.gson.annotations.SerializedName;

final class AccountSessionJsonCodec$PersistedAccount {
    @SerializedName("schema_version")
    int schemaVersion;

    @SerializedName("user_id")
    int userId;

    @SerializedName("provider")
    String provider;

    @SerializedName("wechat_open_id")
    String wechatOpenId;

    @SerializedName("unique_id")
    String uniqueId;

    @SerializedName("display_name")
    String displayName;

    @SerializedName("avatar_url")
    String avatarUrl;

    @SerializedName("vip_expire_time_seconds")
    long vipExpireTimeSeconds;

    @SerializedName("updated_at_millis")
    long updatedAtMillis;

    @SerializedName("verified")
    boolean verified;

    private AccountSessionJsonCodec$PersistedAccount() {
    }

    public static AccountSessionJsonCodec$PersistedAccount from(@NonNull SocialAccount account) {
        AccountSessionJsonCodec$PersistedAccount persisted = new AccountSessionJsonCodec$PersistedAccount();
        // decode rejects any version other than 1, so changing this value alone would make every
        // saved session unreadable.
        persisted.schemaVersion = 1;
        persisted.userId = account.priority;
        String provider;
        // Maps mode 1, 2 and 3 to UNKNOWN, WECHAT and HUAWEI. Any other mode throws before
        // saveSession writes anything, so the stored entry is left as it was.
        switch (account.mode) {
            case 1:
                provider = "UNKNOWN";
                break;
            case 2:
                provider = "WECHAT";
                break;
            case 3:
                provider = "HUAWEI";
                break;
            default:
                throw new NullPointerException("Unknown provider mode: " + account.mode);
        }
        persisted.provider = provider;
        persisted.wechatOpenId = account.wechatId;
        persisted.uniqueId = account.uniqueId;
        persisted.displayName = account.name;
        persisted.avatarUrl = account.avatar;
        persisted.vipExpireTimeSeconds = account.expiresAt;
        persisted.updatedAtMillis = account.validFrom;
        persisted.verified = account.valid;
        return persisted;
    }
}
