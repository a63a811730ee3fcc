package unnamed;

/** An expression over a MIDI message could not be evaluated. */
public class EvalException extends Exception {
    public EvalException(String message) {
        super(message);
    }
}
