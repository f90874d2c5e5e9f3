package unnamed;

/**
 * Answer to a training-account request of IdentityManager for a signed-in user. An account
 * resolves the identity. Without one, a lookup by cached id falls back to the lookup by user id,
 * and the lookup by user id creates the account.
 */
public final class BatchLoad implements SuccessCallback {
    public final IdentityManager manager;
    public final String key;
    public final int serial;
    public final int userId;
    public final int desiredSex;
    /** True for the lookup by cached account id. */
    public final boolean byCachedId;

    /** The lookup by user id. */
    public BatchLoad(IdentityManager manager, String key, int serial, int userId, int desiredSex) {
        this.manager = manager;
        this.key = key;
        this.serial = serial;
        this.userId = userId;
        this.desiredSex = desiredSex;
        this.byCachedId = false;
    }

    /** The lookup by cached account id. */
    public BatchLoad(IdentityManager manager, int userId, String key, int serial, int desiredSex) {
        this.manager = manager;
        this.key = key;
        this.serial = serial;
        this.userId = userId;
        this.desiredSex = desiredSex;
        this.byCachedId = true;
    }

    @Override
    public void onSuccess(Object value) {
        AccountInfo info = (AccountInfo) value;
        if (info != null) {
            manager.onAccountResolved(key, info, serial);
        } else if (byCachedId) {
            manager.loadFromServer(key, userId, desiredSex, serial);
        } else {
            manager.loadAccount(key, userId, desiredSex, serial);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        manager.failPending(serial, error);
    }
}
