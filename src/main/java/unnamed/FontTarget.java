package unnamed;

/**
 * Answer to a training-account request of IdentityManager for key. An account resolves the
 * identity. No account means the stored id is stale: a new account is created for desiredSex,
 * unless this answer was itself the creation (desiredSex 0), which then fails.
 */
public final class FontTarget implements SuccessCallback {
    public final IdentityManager manager;
    public final String key;
    public final int serial;
    public final int desiredSex;

    public FontTarget(IdentityManager manager, String key, int serial, int desiredSex) {
        this.manager = manager;
        this.key = key;
        this.serial = serial;
        this.desiredSex = desiredSex;
    }

    @Override
    public void onSuccess(Object value) {
        AccountInfo info = (AccountInfo) value;
        if (info == null && desiredSex != 0) {
            manager.loadAccount(key, null, desiredSex, serial);
        } else {
            manager.onAccountResolved(key, info, serial);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        manager.failPending(serial, error);
    }
}
