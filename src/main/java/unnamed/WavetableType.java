/*
 * Defines a chunk type for wavetable data whose values are strings. Loading wraps native memory in
 * a WavetableBlock. Writing stores the superclass output followed by an index id for the string.
 * Removing an entry also removes it from the WavetableStore, and reading returns the entry's text.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.IOException;
import java.util.Collection;

public final class WavetableType extends ChunkType {
    private static final WavetableType INSTANCE = new WavetableType();

    public static WavetableType getInstance() {
        return INSTANCE;
    }

    private WavetableType() {
        // four-character chunk id
        super("wavetable", PlatformDetector.fourCC('W', 'a', 'v', 'T'), 6);
    }

    @Override
    protected void addSupportedFields(Collection fields) {
        fields.add(FieldRegistry.getWavetableField());
    }

    @Override
    protected void addTypes(Collection types) {
        super.addTypes(types);
        types.add(RelatedType.getInstance());
    }

    @Override
    public DataBlock createBlock(BlockContext context, NativeMemoryBlock data) {
        // The context must be a PluginContext or the cast throws ClassCastException.
        return new WavetableBlock((PluginContext) context, data);
    }

    @Override
    public boolean supportsDefaults() {
        return true;
    }

    public String toDisplayString(FileEntry entry) {
        return entry.getData().getText();
    }

    @Override
    public boolean isValidValue(Object source) {
        // writeValue casts its value to String, so only values that pass this check can be
        // written.
        return source instanceof String;
    }

    @Override
    protected void writeValue(Object value, DataWriter writer) throws IOException {
        super.writeValue(value, writer);
        String value2 = (String) value;
        // After the inherited data, writes the id that WavetableStore.INDEX gives this string, so
        // the layout is the base output followed by that id.
        writer.write(WavetableStore.INDEX.idFor(value2));
    }

    @Override
    public void removeValue(FileEntry entry) {
        super.removeValue(entry);
        WavetableStore.getInstance().remove(entry);
    }

    @Override
    public Object readValue(FileEntry entry) {
        return toDisplayString(entry);
    }

    @Override
    public LoadedData load(BlockContext context, NativeMemoryBlock data) {
        return createBlock(context, data);
    }
}
