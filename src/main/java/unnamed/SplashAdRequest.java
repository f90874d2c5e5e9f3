package unnamed;

/** The splash-ad request that SplashAdLoader loads. */
public class SplashAdRequest {
}
