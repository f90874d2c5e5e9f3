package unnamed;

/** The encoder that a GaplessPosition is made with. */
public interface Encoder {
}
