/*
 * Reads text fields from a document's metadata map by fixed keys, and writes the length in beats.
 * Each text read goes through readText. For a missing key it returns null when the field is
 * required, so that readName can raise the missing-value error, and an empty string when it is
 * optional. A value that is not a String fails.
 */
package com.drarovan.flt.file.format;

import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;

import java.util.Map;

/** Reads and writes the common fields of the metadata of a document file. */
public final class MetaDataFields {
    public static final String CREATOR = "creator";
    public static final String NAME = "name";
    public static final String CLIP_NAME = "clip_name";
    public static final String LENGTH = "length";

    private MetaDataFields() {
    }

    public static void writeLength(Map out, double beats) {
        // The beats are stored boxed as a Double under the length key, replacing any earlier
        // value.
        out.put(LENGTH, beats);
    }

    /** The creator; absent means none was stored. */
    public static String readCreator(Map metaData) throws InvalidMetaDataValueException {
        return readText(metaData, CREATOR, false);
    }

    public static String readName(Map metaData) throws InvalidMetaDataValueException, MissingMetaDataValueException {
        final String name = readText(metaData, NAME, true);
        if (name == null) {
            throw new MissingMetaDataValueException("Missing meta data value '" + NAME + "'");
        }
        return name;
    }

    public static String readClipName(Map metaData) throws InvalidMetaDataValueException {
        return readText(metaData, CLIP_NAME, false);
    }

    private static String readText(Map metaData, String key, boolean required) throws InvalidMetaDataValueException {
        final Object value = metaData.get(key);
        // A key mapped to null counts as absent, since get cannot tell the two apart.
        if (value == null) {
            return required ? null : "";
        }
        if (!(value instanceof String)) {
            throw new InvalidMetaDataValueException("Meta data value '" + key + "' is not text");
        }
        return (String) value;
    }
}
