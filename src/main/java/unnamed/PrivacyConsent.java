package unnamed;

/** The user's privacy consent (the answer stored by the privacy dialog). */
public final class PrivacyConsent {
    public final boolean isAgreed() {
        return ViewFinder.consent.isGranted();
    }
}
