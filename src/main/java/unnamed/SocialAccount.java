/*
 * Immutable account whose constructor normalizes every field. merge builds an updated account from
 * an AccountSource and falls back to the current account's identifiers. An account is valid only
 * with a positive priority and at least one identifier, and isValidAt also needs an expiry in the
 * future.
 */
package unnamed;

public final class SocialAccount {
    /**
     * Priority 0 forces valid to false, so this placeholder is never valid.
     */
    public static final SocialAccount EMPTY = new SocialAccount(0, 1, "", "", "", "", 0, 0, false);

    public final int mode;
    public final String wechatId;
    public final String uniqueId;
    public final String name;
    public final String avatar;
    public final long expiresAt; // 到期时间（秒时间戳）
    public final long validFrom;
    public final int priority;
    public final boolean valid;

    public SocialAccount(
            int priority,
            int mode,
            String wechatId,
            String uniqueId,
            String name,
            String avatar,
            long expiresAt,
            long validFrom,
            boolean valid) {
        // Negative priority and times clamp to 0, mode 0 becomes 1, and null strings become empty
        // after trimming.
        this.priority = Math.max(priority, 0);
        this.mode = mode == 0 ? 1 : mode;
        this.wechatId = trimOrEmpty(wechatId);
        this.uniqueId = trimOrEmpty(uniqueId);
        this.name = trimOrEmpty(name);
        this.avatar = FloatUtils.normalize(trimOrEmpty(avatar));
        this.expiresAt = Math.max(expiresAt, 0);
        this.validFrom = Math.max(validFrom, 0);
        // hasIdentity reads the identifier fields assigned above, so those assignments must come
        // first. The caller's flag alone cannot make an account valid.
        this.valid = valid && this.priority > 0 && hasIdentity();
    }

    /**
     * Given ("  ", " x ") this returns "x", and given (null, null) it returns "".
     */
    public static String firstNonEmpty(String first, String second) {
        String normalizedFirst = trimOrEmpty(first);
        if (!normalizedFirst.isEmpty()) {
            return normalizedFirst;
        }
        return trimOrEmpty(second);
    }

    public static SocialAccount merge(
            int preferredMode,
            AccountSource source,
            SocialAccount current,
            long validFrom) {
        // Returns null when the source is missing, when its priority is 0 or less, or when neither
        // identifier is found in the source or in current.
        if (source == null || source.getPriority() <= 0) {
            return null;
        }
        String wechatId = firstNonEmpty(source.getWechatId(), current == null ? "" : current.wechatId);
        String uniqueId = firstNonEmpty(source.getUniqueId(), current == null ? "" : current.uniqueId);
        if (wechatId.isEmpty() && uniqueId.isEmpty()) {
            return null;
        }

        // A mode of 0 or 1 is resolved as follows. An alternate-profile source gives 3. With no
        // current account, or one in mode 1, the mode becomes 2 when a wechatId exists and
        // otherwise stays 1. In all other cases it keeps the current mode. Other preferred modes
        // pass through unchanged.
        int resolvedMode = preferredMode == 0 ? 1 : preferredMode;
        if (resolvedMode == 1) {
            if (source.prefersAlternateProfile()) {
                resolvedMode = 3;
            } else if (current == null || current.mode == 1) {
                resolvedMode = wechatId.isEmpty() ? resolvedMode : 2;
            } else {
                resolvedMode = current.mode;
            }
        }

        String name;
        String avatar;
        if (resolvedMode == 3) {
            name = firstNonEmpty(source.getAlternateName(), source.getName());
            avatar = firstNonEmpty(source.getAlternateAvatar(), source.getAvatar());
        } else {
            name = firstNonEmpty(source.getName(), source.getAlternateName());
            avatar = firstNonEmpty(source.getAvatar(), source.getAlternateAvatar());
        }
        return new SocialAccount(
                source.getPriority(),
                resolvedMode,
                wechatId,
                uniqueId,
                name,
                avatar,
                source.getExpiresAt(),
                validFrom,
                true);
    }

    public static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    public String identityKey() {
        if (!this.uniqueId.isEmpty()) {
            return "unique:" + this.uniqueId;
        }
        if (!this.wechatId.isEmpty()) {
            return "wechat:" + this.wechatId;
        }
        return "";
    }

    public boolean hasIdentity() {
        return !this.uniqueId.isEmpty() || !this.wechatId.isEmpty();
    }

    /**
     * expiresAt is in seconds and the argument in milliseconds. For example, expiresAt 1000 is
     * valid at 999999 ms but not at 1000000 ms.
     */
    public boolean isValidAt(long currentTimeMillis) {// 是否有效
        return this.valid && this.expiresAt > 0 && this.expiresAt > (currentTimeMillis / 1000);
    }

}
