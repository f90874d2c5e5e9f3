package unnamed;

/**
 * The backend's answer to a training-account request: the account, or none.
 */
public final class AccountInfo {
    private Account account;

    public final Account getAccount() {
        return account;
    }

    /**
     * A training account: its id, the user it belongs to (absent for a guest) and the sex chosen.
     */
    public static final class Account {
        private String objectId;
        private Integer userId;
        private int sex;

        public final String identityKey() {
            return objectId == null ? "" : objectId;
        }
    }
}
