/*
 * Reads a graph of typed objects from an InputReader, in which an object can refer back to one
 * read earlier. Each record starts with an int: -1 followed by an index reuses an entry of the
 * shared object list, while 0, 1 or 2 creates the matching subclass, which then reads its own
 * fields. get computes getContext once and caches the result.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;

import java.io.IOException;
import java.util.List;

import unnamed.Diagnostics;

abstract class SerializedObject {
    private Object value;

    private static SerializedObject createForType(final int type) throws IOException {
        switch (type) {
            case 0:
                return new PresetMetadataDeserializer();
            case 1:
                return new SerializedArray();
            case 2:
                return new SerializedReference();
            default:
                throw new IOException("Unrecognized APPD object type " + type);
        }
    }

    public static SerializedObject readReference(final InputReader input,
                                                 final List objectList, final Class expectedType) throws IOException {
        final int type = input.readInt();
        // A type of -1 refers back to an object that was already read
        if (type == -1) {
            final int id = input.readInt();
            // With three objects read so far, only ids 0 to 2 are valid; any other id, negative
            // ones included, is rejected before the list is indexed.
            if (id < 0 || id >= objectList.size()) {
                throw new IOException("Invalid object reference");
            }
            final SerializedObject ret = (SerializedObject) objectList.get(id);
            ret.checkType(expectedType);
            return ret;
        }
        final SerializedObject ret = createForType(type);
        ret.checkType(expectedType);
        // The object is listed before its fields are read, so a field that refers back to it,
        // directly or through a cycle, resolves through -1.
        objectList.add(ret);
        ret.readFields(input, objectList);
        return ret;
    }

    private void checkType(Class expectedType) throws IOException {
        if (!expectedType.isAssignableFrom(getClass())) {
            throw new IOException("Unexpected APPD object type");
        }
    }

    protected abstract void readFields(final InputReader input,
                                 final List objectList) throws IOException;

    public Object get() {
        // A null result from getContext is not cached, so getContext runs again on the next call.
        if (value == null) {
            value = getContext();
            assert Diagnostics.check(value != null);
        }
        return value;
    }

    protected abstract Object getContext();
}
