package unnamed;

/** App-wide state: the privacy consent, and whether the SDKs may run (consent given). */
public final class AppState {
    public static final AppState instance = new AppState();
    public static final PrivacyConsent privacy = new PrivacyConsent();

    public final boolean isReady() {
        return privacy.isAgreed();
    }
}
