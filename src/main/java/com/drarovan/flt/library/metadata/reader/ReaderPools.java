/*
 * Builds the default pool by wrapping each reader singleton in a WrappingMetadataReader and adding
 * them in a fixed order. ReaderPool later uses the first of these whose canRead accepts a file.
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.ArrayList;
import java.util.List;

/** The metadata readers of the library's file types, each guarded against crashes. */
public class ReaderPools {
    public static ReaderPool createDefault() {
        // The order of these adds matters: a file that several readers accept goes to the earliest
        // of them, so moving a line changes which reader handles that file.
        List<MetadataReader> readers = new ArrayList<>();
        readers.add(new WrappingMetadataReader(WavMetadataReader.getInstance()));
        readers.add(new WrappingMetadataReader(SampleMetadataReader.getInstance()));
        readers.add(new WrappingMetadataReader(DrarovanMetadataReader.getInstance()));
        readers.add(new WrappingMetadataReader(PresetBankMetadataReader.getInstance()));
        readers.add(new WrappingMetadataReader(PresetFileMetadataReader.getInstance()));
        readers.add(new WrappingMetadataReader(PluginMetadataReader.getInstance()));
        readers.add(new WrappingMetadataReader(PluginMetadataReader2.getInstance()));
        return new ReaderPool(readers);
    }
}
