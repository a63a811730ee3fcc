/*
 * Checks memory-mapped file access: the mapped length and little-endian reads through the mapped
 * input stream, -1 at the end of the data, an IOException once the mapped block is closed, refusal
 * of a missing file, and a mapped source that sees bytes appended to its file.
 */
package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileReaderPool;
import unnamed.StreamDataReader;

class MemoryMappedFileTest
{
    @Test
    void mapsAFileAndReadsItBack(@TempDir final Path dir) throws IOException
    {
        final File file = dir.resolve("data.bin").toFile();
        // Seven bytes: four for the little-endian int, then three ASCII letters.
        Files.write(file.toPath(), new byte[] {0x78, 0x56, 0x34, 0x12, 'a', 'b', 'c'});

        final MemoryMappedFile mapped = new MemoryMappedFile(file, AccessMode.READ_ONLY);
        assertEquals(7, mapped.getLength());
        final NativeMemoryInputStream in = mapped.getInputStream();
        // Little-endian puts the first byte 0x78 lowest, so the four bytes 78 56 34 12 read as
        // 0x12345678.
        assertEquals(0x12345678, in.readIntLittleEndian());
        final byte[] text = new byte[3];
        assertEquals(3, in.read(text));
        assertArrayEquals("abc".getBytes(StandardCharsets.US_ASCII), text);
        // All seven bytes are consumed by now, so the next read returns -1.
        assertEquals(-1, in.read());

        // This stream is taken before the block is closed; its first read after the close must
        // throw, with the message checked below.
        final NativeMemoryInputStream later = mapped.getInputStream();
        mapped.getMemoryBlock().close();
        assertEquals("Native memory has been disposed", assertThrows(IOException.class, later::read).getMessage());
    }

    @Test
    void refusesAMissingFile(@TempDir final Path dir)
    {
        assertThrows(IOException.class,
                () -> new MemoryMappedFile(dir.resolve("missing").toFile(), AccessMode.READ_ONLY));
    }

    @Test
    void readsDataAddedAfterAReadWriteAccess(@TempDir final Path dir) throws IOException
    {
        final File file = dir.resolve("growing.bin").toFile();
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        // The pool opens a new reader on each acquire and releases nothing, so the source's reads
        // go straight to the file.
        final MappedFileSource source = new MappedFileSource(file, 60000, new FileReaderPool() {
            @Override
            public StreamDataReader acquire(final File f) throws IOException
            {
                return new StreamDataReader(f);
            }

            @Override
            public void release(final File f)
            {
            }
        });
        // The first read sees only the four bytes the file had.
        source.read(0, 4, false, byte[]::new);
        Files.write(file.toPath(), new byte[] {5, 6, 7, 8}, StandardOpenOption.APPEND);
        // The read over all eight bytes with the flag true is the step the later read at offset 4
        // relies on to return the appended 5, 6, 7, 8.
        source.read(0, 8, true, byte[]::new);
        assertArrayEquals(new byte[] {5, 6, 7, 8}, source.read(4, 4, false, byte[]::new).getBytes());
        source.dispose();
    }
}
