/*
 * Keeps the signed-in account in MMKV as one JSON entry, encoded and decoded through
 * AccountSessionJsonCodec. It also migrates the two older keys that stored the WeChat and unique
 * identifiers separately. Every public method is synchronized on the store, so loads, saves and
 * clears never interleave. loadSession prefers the JSON entry and deletes it if it can't be
 * decoded or has no identity. It then falls back to the older keys. saveSession and clearSession
 * remove those older keys whenever the JSON entry is written or cleared.
 */
package com.zenlano.kegel.data.account;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import unnamed.SocialAccount;

public final class AccountSessionStore {
    public final MMKV kvStore;
    public final AccountSessionJsonCodec codec;

    public AccountSessionStore(@NonNull MMKV kvStore) {
        this.kvStore = kvStore;
        this.codec = new AccountSessionJsonCodec();
    }

    @NonNull
    public final synchronized SocialAccount loadSession() {
        String encoded = kvStore.decodeString("account_session_v1", "");
        // The empty default means an absent key skips decoding and goes straight to migration.
        if (!encoded.isEmpty()) {
            SocialAccount account = codec.decode(encoded);
            if (account != null && account.hasIdentity()) {
                return account;
            }
            // Deleting the unusable entry stops later loads from parsing it again, and control
            // falls through to the older keys.
            kvStore.removeValueForKey("account_session_v1");
        }

        // Migrate the identifiers kept under the older separate keys.
        String wechatId = kvStore.decodeString("CACHE_WECHAT_OPEN_ID");
        String wechatKey = wechatId == null ? "" : wechatId.trim();
        String uniqueId = kvStore.decodeString("CACHE_UNIQUE_ID");
        String uniqueKey = uniqueId == null ? "" : uniqueId.trim();
        // Both identifiers blank or absent means there is no session to restore.
        if (wechatKey.isEmpty() && uniqueKey.isEmpty()) {
            return SocialAccount.EMPTY;
        }

        // A migrated account keeps only the two identifiers; mode 1 is later stored as UNKNOWN,
        // and the name, avatar, times and verified flag start empty.
        SocialAccount migrated = new SocialAccount(
                0,
                1,
                wechatKey,
                uniqueKey,
                "",
                "",
                0L,
                0L,
                false);
        // The older keys are deleted only when the write succeeded; if it fails they stay, and the
        // next load migrates them again.
        if (saveSession(migrated)) {
            kvStore.removeValueForKey("CACHE_WECHAT_OPEN_ID");
            kvStore.removeValueForKey("CACHE_UNIQUE_ID");
        }
        return migrated;
    }

    public final synchronized boolean saveSession(@NonNull SocialAccount account) {
        // Saving an account without an identity wipes every stored key and reports failure.
        if (!account.hasIdentity()) {
            clearSession();
            return false;
        }
        boolean saved = kvStore.encode("account_session_v1",
                codec.gson.toJson(AccountSessionJsonCodec$PersistedAccount.from(account)));
        if (saved) {
            kvStore.removeValueForKey("CACHE_WECHAT_OPEN_ID");
            kvStore.removeValueForKey("CACHE_UNIQUE_ID");
        }
        return saved;
    }

    public final synchronized void clearSession() {
        kvStore.removeValueForKey("account_session_v1");
        kvStore.removeValueForKey("CACHE_WECHAT_OPEN_ID");
        kvStore.removeValueForKey("CACHE_UNIQUE_ID");
    }
}
