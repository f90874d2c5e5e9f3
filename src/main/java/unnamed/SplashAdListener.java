package unnamed;

/** The listener that SplashAdLoader reports a splash-ad load to. */
public interface SplashAdListener {
}
