/*
 * Checks native UTF-8 text handling on raw memory: case-sensitive and case-insensitive comparison
 * that folds umlauts, prefix ordering, and whole-word search that accepts hyphens and parentheses
 * as word edges and rejects a word cut off by the length limit.
 */
package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NativeTextTest
{
    private static final NativeMemoryAllocator allocator = new NativeMemoryAllocator("test");

    /**
     * Copies the UTF-8 bytes into a block of exactly that size, with no terminator, so callers
     * pass the byte length explicitly.
     */
    private static NativeMemoryBlock text(final String s)
    {
        final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        final NativeMemoryBlock block = allocator.allocate(bytes.length);
        block.asByteBuffer().put(bytes);
        return block;
    }

    @Test
    void comparesUtf8Text()
    {
        final NativeUTF8String name = new NativeUTF8String("Grüne Bässe");
        final NativeMemoryBlock same = text("GRÜNE BÄSSE");
        final NativeMemoryBlock later = text("Grüne Bässe 2");
        // The length is in bytes, not characters: each umlaut takes two.
        final int length = (int) same.getSize();

        assertTrue(name.compareTo(same.getAddress(), length) > 0);
        // Case-insensitive comparison treats the uppercase Ü and Ä as equal to their lowercase
        // forms.
        assertEquals(0, name.compareIgnoreCaseTo(same.getAddress(), length));
        // A text that is a prefix of a longer one orders before it.
        assertTrue(name.compareTo(later.getAddress(), (int) later.getSize()) < 0);
        name.release();
        same.close();
        later.close();
    }

    @Test
    void findsWholeWordsOnly()
    {
        final NativeMemoryBlock block = text("Deep Bäss-Pad (Évolution)");
        final NativeSearchTerm bass = new NativeSearchTerm("bäss");
        final NativeSearchTerm evolution = new NativeSearchTerm("évolution");
        final NativeSearchTerm part = new NativeSearchTerm("ee");
        final int length = (int) block.getSize();

        assertTrue(bass.containsWord(block.getAddress(), length));
        assertTrue(evolution.containsWord(block.getAddress(), length));
        // "ee" occurs only inside "Deep", not as a word, so it is not found.
        assertFalse(part.containsWord(block.getAddress(), length));
        // Seven bytes cover "Deep B" and the first byte of the two-byte ä, so the word "Bäss" is
        // not complete within the limit.
        assertFalse(bass.containsWord(block.getAddress(), 7));
        bass.destroy();
        evolution.destroy();
        part.destroy();
        block.close();
    }
}
