package unnamed;

/** The pointer moved. */
public interface PointerMove {
}
