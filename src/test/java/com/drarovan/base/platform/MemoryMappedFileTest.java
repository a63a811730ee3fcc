package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MemoryMappedFileTest
{
    @Test
    void mapsAFileAndReadsItBack(@TempDir final Path dir) throws IOException
    {
        final File file = dir.resolve("data.bin").toFile();
        Files.write(file.toPath(), new byte[] {0x78, 0x56, 0x34, 0x12, 'a', 'b', 'c'});

        final MemoryMappedFile mapped = new MemoryMappedFile(file, AccessMode.READ_ONLY);
        assertEquals(7, mapped.getLength2());
        final NativeMemoryInputStream in = mapped.getBlockInfo();
        assertEquals(0x12345678, in.readIntLittleEndian());
        final byte[] text = new byte[3];
        assertEquals(3, in.read(text));
        assertArrayEquals("abc".getBytes(StandardCharsets.US_ASCII), text);
        assertEquals(-1, in.read());

        final NativeMemoryInputStream later = mapped.getBlockInfo();
        mapped.getMemoryBlock().close();
        assertEquals("Native memory has been disposed", assertThrows(IOException.class, later::read).getMessage());
    }

    @Test
    void refusesAMissingFile(@TempDir final Path dir)
    {
        assertThrows(IOException.class,
                () -> new MemoryMappedFile(dir.resolve("missing").toFile(), AccessMode.READ_ONLY));
    }
}
