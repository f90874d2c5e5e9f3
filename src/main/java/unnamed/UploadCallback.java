package unnamed;

/**
 * After the home page started an upload for the user scope userId: refreshes the page's totals
 * and plan card while the page still shows that user.
 */
public final class UploadCallback implements Runnable {
    public final HomeFragment fragment;
    public final String userId;

    public UploadCallback(HomeFragment fragment, String userId, int kind) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void run() {
        if (fragment.binding != null && fragment.journalStore != null
                && userId.equals(CompletionOutbox.currentUserScope())) {
            fragment.bindPlanCard();
        }
    }
}
