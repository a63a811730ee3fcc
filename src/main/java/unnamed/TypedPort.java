package unnamed;

/** A port of a Nitro program that carries values of one IR type. */
public interface TypedPort {
    /** The LLVM IR type of the port's values, such as {@code i1} or {@code float}. */
    String getTypeId();
}
