/*
 * Turns the JSON text saved by AccountSessionStore back into a SocialAccount by parsing it into
 * PersistedAccount and rebuilding the account field by field. The Gson instance is public so that
 * the store serializes with the same instance that decodes. Malformed JSON, a JSON null and any
 * schema version other than 1 all yield null rather than an exception.
 */
package com.zenlano.kegel.data.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import unnamed.ActionParser;
import unnamed.SocialAccount;

public final class AccountSessionJsonCodec {
    public final Gson gson;

    public AccountSessionJsonCodec() {
        this.gson = new Gson();
    }

    @Nullable
    public final SocialAccount decode(@NonNull String payload) {
        try {
            AccountSessionJsonCodec$PersistedAccount persisted = (AccountSessionJsonCodec$PersistedAccount) gson.fromJson(payload,
                    TypeToken.get(AccountSessionJsonCodec$PersistedAccount.class));
            // A payload without schema_version leaves the int at 0, so it is rejected here along
            // with other versions.
            if (persisted == null || persisted.schemaVersion != 1) {
                return null;
            }
            int mode;
            try {
                // A missing provider is passed as an empty string rather than null, and
                // surrounding whitespace is trimmed before parsing.
                mode = ActionParser.parseMode(persisted.provider == null ? "" : persisted.provider.trim());
            } catch (IllegalArgumentException exception) {
                // Unrecognised provider names fall back to the first mode.
                mode = 1;
            }
            return new SocialAccount(persisted.userId,
                    mode,
                    persisted.wechatOpenId,
                    persisted.uniqueId,
                    persisted.displayName,
                    persisted.avatarUrl,
                    persisted.vipExpireTimeSeconds,
                    persisted.updatedAtMillis,
                    persisted.verified);
        } catch (JsonSyntaxException exception) {
            // JsonSyntaxException covers malformed text and fields of the wrong type, and the
            // caller treats the resulting null as an unreadable entry.
            return null;
        }
    }

}
