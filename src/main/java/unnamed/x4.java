package unnamed;

/** The splash-ad request that nr1 loads. */
public class x4 {
}
