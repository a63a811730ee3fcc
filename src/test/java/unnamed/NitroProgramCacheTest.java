/*
 * Checks that NitroProgramCache serves compiled Nitro programs from its files in a temp directory.
 * The cache version is set once before all tests. Each test then gets a cache and clears its
 * in-memory compiledPrograms map by reflection, so the next compile must either read the file
 * entry or compile again. The tests cover three cases: a second compile matching the first in ids,
 * ports and property; an overwritten entry compiled again; and the serializer refusing a class it
 * does not know.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.serial.RamonaSerializer;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The on-disk Nitro program cache serves a second compile of the same source; a broken entry is compiled again. */
class NitroProgramCacheTest {
    @TempDir
    File dir;

    /**
     * Declares one audio input, one audio output and one f32 property of 0.5, which
     * secondCompileIsReadFromDisk checks after the read-back.
     */
    private static final byte[] SOURCE = String.join("\n",
        "@id \"test.cache\"",
        "component Cached",
        "{",
        "    input audio in;",
        "    output audio out;",
        "    property f32 gain = 0.5;",
        "    process",
        "    {",
        "    }",
        "}").getBytes(StandardCharsets.UTF_8);

    /**
     * Raw empty list passed for each of the four list arguments of compile.
     */
    private static final List NONE = new ArrayList();

    @BeforeAll
    static void version() {
        // Runs once before any test gets a cache, so every entry here is written and read under
        // this version string.
        NitroProgramCache.setVersion("test-1");
    }

    /** The cache for the sample rate (each test its own), its programs in memory dropped as on a new start. */
    private NitroProgramCache restarted(final int sampleRate) throws Exception {
        final NitroProgramCache cache = NitroProgramCache.getInstance(dir,
            new EngineConfig(2, 64, sampleRate, 512, 9, false, false, false, false, false), false);
        // Clearing this map leaves only the files in dir as a source of an earlier compile.
        final Field inMemory = NitroProgramCache.class.getDeclaredField("compiledPrograms");
        inMemory.setAccessible(true);
        ((Map) inMemory.get(cache)).clear();
        return cache;
    }

    @Test
    void secondCompileIsReadFromDisk() throws Exception {
        final CompiledProgram first = restarted(44100).compile(SOURCE, NONE, NONE, NONE, NONE, "cached.nitro", "test");
        // The entry must exist on disk for the second compile to be served from it.
        assertTrue(restarted(44100).getCacheFile(first).toFile().isFile());

        final CompiledProgram second = restarted(44100).compile(SOURCE, NONE, NONE, NONE, NONE, "cached.nitro", "test");
        // A different object with the same id shows the program came from the entry; a fresh
        // compile gives a new id, as the next test shows.
        assertNotSame(first, second);
        assertEquals(first.getId(), second.getId());
        assertEquals(first.getComponentId(), second.getComponentId());
        assertEquals(1, second.getAudioInputs().size());
        assertEquals(1, second.getAudioOutputs().size());
        assertEquals(0.5, ((FloatPropertyValue) second.getFloatProperties().get(0)).getValue(), 1e-9);
    }

    @Test
    void brokenEntryIsCompiledAgain() throws Exception {
        final CompiledProgram first = restarted(48000).compile(SOURCE, NONE, NONE, NONE, NONE, "cached.nitro", "test");
        final File entry = restarted(48000).getCacheFile(first).toFile();
        // Overwrites the entry with four bytes, so it can no longer be read back as a program.
        Files.write(entry.toPath(), "RMNA".getBytes(StandardCharsets.US_ASCII));

        final CompiledProgram again = restarted(48000).compile(SOURCE, NONE, NONE, NONE, NONE, "cached.nitro", "test");
        // A new id shows the source was compiled again, and a length above 4 shows the entry was
        // rewritten.
        assertNotEquals(first.getId(), again.getId());
        assertTrue(entry.length() > 4);
    }

    @Test
    void entryOfAnotherClassIsRefused() throws Exception {
        final FileEntry entry = FileEntry.of(new File(dir, "other"));
        final RamonaSerializer serializer = new RamonaSerializer(NitroSerialization.getInstance());
        // Writes an Other through a serializer built on NitroSerialization; reading it back must
        // throw UnknownClassNameException.
        serializer.write(new Other(), entry);

        assertThrows(UnknownClassNameException.class, () -> serializer.read(entry));
    }

    /** A class the cache does not keep. */
    static final class Other {
        String text = "other";
    }
}
