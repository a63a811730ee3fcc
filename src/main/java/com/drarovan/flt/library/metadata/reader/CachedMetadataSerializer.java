/*
 * Converts cached FileMetadata to and from bytes through the shared MetadataCodec so it can serve
 * as an ObjectSerializer. Decoding also checks the object against the expected type, then reports
 * it to the owning MetadataFileReader through onRead before returning it.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.MetadataCodec;

import java.io.IOException;

import unnamed.Diagnostics;
import unnamed.MetadataException;
import unnamed.ObjectSerializer;

class CachedMetadataSerializer implements ObjectSerializer {
    final Class type;
    final MetadataFileReader reader;

    CachedMetadataSerializer(MetadataFileReader reader, Class type) {
        this.reader = reader;
        this.type = type;
    }

    public byte[] serialize(FileMetadata meta) {
        return MetadataCodec.instance().serialize(meta);
    }

    public FileMetadata deserialize(byte[] bytes) throws MetadataException {
        try {
            final FileMetadata ret = (FileMetadata) MetadataCodec.instance().deserialize(bytes);
            assert Diagnostics.check(ret != null);
            // Rejects an object of an unrelated or wider class. For example, when type is a
            // subclass, a decoded base-class object fails here and never reaches reader.onRead.
            if (!type.isAssignableFrom(ret.getClass())) {
                throw new MetadataException("Cached metadata is not of the correct type");
            }
            reader.onRead(ret);
            return ret;
        } catch (SerializationException | IOException e) {
            // Codec and I/O failures both come out as MetadataException, so callers catch one
            // checked type.
            throw new MetadataException(e);
        }
    }

    @Override
    public Object fromBytes(byte[] bytes) throws MetadataException {
        return deserialize(bytes);
    }

    @Override
    public byte[] toBytes(Object cachedMetadata) {
        return serialize((FileMetadata) cachedMetadata);
    }
}
