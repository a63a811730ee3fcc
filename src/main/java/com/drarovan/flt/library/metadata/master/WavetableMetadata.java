/*
 * Records how many tables a wavetable file holds and how many frames each has, both fixed at
 * creation; a WavMetadata may carry one as an optional part.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.base.io.FileHandle;

/** A wavetable: how many tables it holds and how many frames each has. */
public class WavetableMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    private final int tableCount;
    private final int tableSize;

    private WavetableMetadata(FileHandle file, int tableCount, int tableSize) {
        super(file.getFile());
        this.tableCount = tableCount;
        this.tableSize = tableSize;
    }

    public static WavetableMetadata create(FileHandle file, int tableCount, int tableSize) {
        return new WavetableMetadata(file, tableCount, tableSize);
    }

    public int getTableCount() {
        return tableCount;
    }

    public int getTableSize() {
        return tableSize;
    }

    @Override
    public String toString() {
        // Prints e.g. "64 tables of 2048"; both numbers are shown exactly as passed, unchecked.
        return tableCount + " tables of " + tableSize;
    }
}
