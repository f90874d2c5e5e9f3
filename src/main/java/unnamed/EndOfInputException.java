package unnamed;

/** The ReadException of a BufferInput read past its end. */
public class EndOfInputException extends ReadException {
}
