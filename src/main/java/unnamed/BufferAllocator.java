package unnamed;

/**
 * Hands out buffers for reading and converting samples; a buffer may be larger than asked for.
 */
public interface BufferAllocator {
    short[] allocateShorts(int count);

    byte[] allocateBytes(int count);
}
