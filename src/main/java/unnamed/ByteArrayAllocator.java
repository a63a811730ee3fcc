package unnamed;

/** Hands out byte arrays (of at least the size asked for) to read data into. */
public interface ByteArrayAllocator {
    byte[] allocate(int size);
}
