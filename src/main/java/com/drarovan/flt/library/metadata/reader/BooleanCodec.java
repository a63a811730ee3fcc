/*
 * Converts a Boolean to and from one stored byte: encoding returns the byte arrays held by
 * DpiAwarenessChecker, and decoding accepts only a single byte that is 0 or 1.
 */
package com.drarovan.flt.library.metadata.reader;

import unnamed.Codec;
import unnamed.CodecException;

class BooleanCodec implements Codec<Boolean> {

    @Override
    public byte[] encode(Boolean value) {
        // A null value fails here when it is unboxed.
        return value ? DpiAwarenessChecker.ON : DpiAwarenessChecker.OFF;
    }

    @Override
    public Boolean decode(byte[] coded) throws CodecException {
        if (coded.length != 1) {
            throw new CodecException("Boolean should just be one byte");
        }

        byte b = coded[0];

        if (b != 0 && b != 1) {
            throw new CodecException("Expected 0 or 1");
        }

        return b == 1;
    }
}
