/*
 * Converts file metadata to bytes and back with standard Java object serialization, through one
 * shared instance. deserialize returns a plain Object, so callers such as PluginMetadata.read
 * check the type themselves.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.base.serial.SerializationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

/** Turns file metadata into bytes for the metadata caches and back. */
public class MetadataCodec {
    private static final MetadataCodec INSTANCE = new MetadataCodec();

    public static MetadataCodec instance() {
        return INSTANCE;
    }

    public byte[] serialize(FileMetadata metadata) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(metadata);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The bytes are taken only after the try block has closed the object stream, which flushes
        // its buffered data. Taken earlier, the array could be incomplete.
        return bytes.toByteArray();
    }

    public Object deserialize(byte[] bytes) throws SerializationException, IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new SerializationException("Cached metadata of unknown class " + e.getMessage());
        }
    }
}
