/*
 * Loads a splash ad for a request and reports to the listener.
 */
package unnamed;

public interface SplashAdLoader {
    void loadSplashAd(SplashAdRequest request, SplashAdListener listener, int timeout);
}
