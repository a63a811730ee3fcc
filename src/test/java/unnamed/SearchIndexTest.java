/*
 * Writes a command stream into a heap buffer in native byte order, copies it into a native memory
 * block and reads it with FileTreeReader. As reader() lays the stream out, command 0 opens a
 * directory, 1 adds a file, 3 closes the latest directory and 2 skips a counted gap. Visitors then
 * collect the paths of the files under a given path.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.base.platform.NativeMemoryBlock;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A search index in native memory is read by FileTreeReader and narrowed to the files under a path. */
class SearchIndexTest {

    private static final FileLoader PRESET = new FileLoader() {
        @Override public String[] getExtensions() { return new String[] { "fxp" }; }
    };

    /**
     * The format's only searchable field is the .fxp loader, so a file type byte of 0 refers to
     * it.
     */
    private static final SearchIndexFormat FORMAT = new SearchIndexFormat("presets", 0, 1 << 20) {
        @Override protected void defineFields(Collection fields) { fields.add(PRESET); }
    };

    private final ByteBuffer data = ByteBuffer.allocate(4096).order(ByteOrder.nativeOrder());

    /**
     * Each entry is a command byte, the name's hashCode, a short UTF-8 length and the bytes, then
     * a count of state ints and the ints themselves; files end with one more byte for their type.
     */
    private void entry(int command, String name, int... state) {
        data.put((byte) command).putInt(name.hashCode());
        final byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        data.putShort((short) bytes.length).put(bytes).putInt(state.length);
        for (int value : state) {
            data.putInt(value);
        }
        if (command == 1) {
            data.put((byte) 0); // file type: the format's first field
        }
    }

    private FileTreeReader reader() {
        // clear resets the shared buffer's position, so each reader builds the same stream from
        // the start.
        data.clear();
        entry(0, "Presets");
        entry(0, "Bass", 7);
        entry(1, "deep.fxp");
        entry(1, "sub.fxp", 1, 2);
        data.put((byte) 3);
        // Command 2, then a length of 3 and 3 zero bytes, which the reader must skip.
        data.put((byte) 2).putInt(3).put(new byte[3]); // a skipped gap
        entry(0, "Lead");
        entry(1, "saw.fxp");
        // Two closes end Lead and Presets, so loose.fxp lies at the root, outside every matched
        // path.
        data.put((byte) 3).put((byte) 3);
        entry(1, "loose.fxp");
        // The block gets exactly as many bytes as were written, so the stream ends at the block's
        // end.
        final NativeMemoryBlock block = new NativeMemoryAllocator("index").allocate(data.position());
        block.asByteBuffer().put(data.array(), 0, data.position());
        final IndexContext context = new IndexContext() {
            @Override public SearchIndexFormat getIndexFormat() { return FORMAT; }
            @Override public int getFileStateLayout() { return 2; }
            @Override public int getDirectoryStateLayout() { return 1; }
        };
        return new FileTreeReader(context, block);
    }

    @Test
    void visitorsFindTheFilesUnderAPath() throws Exception {
        final FileTreeReader reader = reader();
        final PathSegmentMatcher bass = new PathSegmentMatcher("Presets/Bass", reader);
        assertTrue(reader.processCommands(bass));
        assertEquals(List.of("Presets/Bass/deep.fxp", "Presets/Bass/sub.fxp"), bass.getMatchingPaths());

        final FileTreeReader again = reader();
        // The stop word list drops sub.fxp, and loose.fxp lies outside Presets, leaving deep.fxp
        // and saw.fxp.
        final FileVisitorBase presets = again.createEntry("Presets", new StopWordList("sub"));
        assertTrue(again.processCommands(presets));
        assertEquals(List.of("Presets/Bass/deep.fxp", "Presets/Lead/saw.fxp"), presets.getMatchingPaths());
        assertEquals(0, FORMAT.indexOfSearchableField(new FileEntry(new java.io.File("Presets"), "x.fxp")));
    }

    @Test
    void unknownCommandIsAFormatError() {
        final FileTreeReader reader = reader();
        // Overwrites the very first command byte with 9, a value none of the handled commands
        // uses, so reading must fail at once.
        reader.block.asByteBuffer().put(0, (byte) 9);
        assertThrows(IndexFormatException.class,
                () -> reader.processCommands(new PathSegmentMatcher("Presets", reader)));
    }
}
