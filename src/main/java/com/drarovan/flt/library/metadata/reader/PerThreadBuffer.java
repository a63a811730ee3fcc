/*
 * Gives each thread its own ReusableBuffer, a FixedBuffer(2) created on that thread's first get.
 */
package com.drarovan.flt.library.metadata.reader;

import unnamed.FixedBuffer;
import unnamed.ReusableBuffer;

class PerThreadBuffer extends ThreadLocal {
    protected ReusableBuffer createBuffer() {
        return new FixedBuffer(2);
    }

    @Override
    protected Object initialValue() {
        return createBuffer();
    }
}
