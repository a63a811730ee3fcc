/*
 * Reads one array node of a serialized object graph as a count followed by that many object
 * references, each resolved through the shared object list. getContext later turns the items into
 * a list of their values.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A list of objects of a preset database answer. */
class SerializedArray extends SerializedObject {
    private final List<SerializedObject> items = new ArrayList<>();

    @Override
    protected void readFields(InputReader input, List objectList) throws IOException {
        // A negative count fails as bad input; zero gives an empty list.
        int count = input.readInt();
        if (count < 0) {
            throw new IOException("Invalid array length: " + count);
        }
        for (int i = 0; i < count; i++) {
            items.add(readReference(input, objectList, SerializedObject.class));
        }
    }

    @Override
    protected Object getContext() {
        List values = new ArrayList();
        for (SerializedObject item : items) {
            values.add(item.get());
        }
        return values;
    }
}
