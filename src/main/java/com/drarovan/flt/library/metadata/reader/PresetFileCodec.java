/*
 * Stores and restores PresetFileKey values. write emits the file path, the name and the format
 * code, and read takes them back in that same order. The codec also reports whether a key's file
 * still exists and asks the PresetDiscoverer given at construction for the key's source.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;
import com.drarovan.base.io.OutputWriter;
import com.drarovan.base.io.Source;

import java.io.File;
import java.io.IOException;

import unnamed.Architecture;
import unnamed.FileCodec;
import unnamed.PresetDiscoverer;

class PresetFileCodec implements FileCodec<PresetFileKey> {

    private final PresetDiscoverer discoverer;

    public PresetFileCodec(PresetDiscoverer discoverer) {
        this.discoverer = discoverer;
    }

    @Override
    public boolean exists(PresetFileKey key) {
        return key.file.exists();
    }

    @Override
    public PresetFileKey read(InputReader fi) throws IOException {
        // Fields must be read in the order write emits them: path, then name, then format code.
        String path = fi.readString();

        String name = fi.readString();

        // The format is stored as its integer code and mapped back through Architecture.forCode.
        Architecture format = Architecture.forCode(fi.readInt());

        return new PresetFileKey(new File(path), name, format);
    }

    @Override
    public void write(PresetFileKey key, OutputWriter out) throws IOException {
        out.writeString(key.file.getPath());
        out.writeString(key.name);

        out.writeInt(key.format.getCode());
    }

    @Override
    public Source getSource(PresetFileKey key) {
        return discoverer.locate(key.file);
    }

    @Override
    public String toText(PresetFileKey key) {
        return key.toString();
    }
}
