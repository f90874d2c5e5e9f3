package unnamed;

/**
 * The app's privacy settings handed to the ad SDK at start (personalized ads off).
 */
public final class PrivacyConfig {
}
