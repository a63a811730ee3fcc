package unnamed;

/** A processing block of a Nitro program, called with the arguments its signature names. */
public interface Processor {
    /** The IR types of the block's arguments, separated by spaces. */
    String getSignature();
}
