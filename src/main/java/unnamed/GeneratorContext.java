package unnamed;

/**
 * What a generator of analysis data reuses while it runs: its conversion buffers.
 */
public class GeneratorContext {
    private final ConvertBuffer buffer = new ConvertBuffer();

    public ConvertBuffer getBuffer() {
        return buffer;
    }
}
