package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;

import java.io.IOException;

/** Reads a plug-in id in the form of one plug-in API. */
interface ApiIdReader {
    String read(InputReader input) throws IOException;
}
