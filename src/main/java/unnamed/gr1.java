package unnamed;

/** The listener that nr1 reports a splash-ad load to. */
public interface gr1 {
}
