package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

/**
 * Native memory a controller driver allocated for graphics, released some time after the driver stopped.
 */
public class GraphicsResource {

    public GraphicsResource(final NativeMemoryBlock memory) {
        this.memory = memory;
    }

    public NativeMemoryBlock getMemory() {
        return memory;
    }

    public void release() {
        memory.close();
    }

    private final NativeMemoryBlock memory;
}
