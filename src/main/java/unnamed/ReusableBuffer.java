package unnamed;

/** A byte buffer kept per thread and used again for each read. */
public interface ReusableBuffer {
    /** The buffer, at least the given size. */
    byte[] get(int size);
}
