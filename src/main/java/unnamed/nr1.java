package unnamed;

public interface nr1 {
    /**
     * Requests a splash ad and reports the outcome to the listener.
     */
    void loadSplashAd(x4 request, gr1 listener, int timeout);
}
