/*
 * Runs on its own named thread and copies text from a Reader into a TextSink, up to 512 characters
 * at a time. It stops at end of input or on an I/O error and then closes the sink.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.TextSink;

import java.io.IOException;
import java.io.Reader;

class SecondReaderPumpThread extends Thread {

    final Reader reader;

    final TextSink sink;

    SecondReaderPumpThread(String friendlyName, Reader reader, TextSink sink) {
        super(friendlyName);

        this.reader = reader;
        this.sink = sink;
    }

    @Override
    public void run() {
        char[] buffer = new char[512];

        try {
            for (;;) {
                int read = reader.read(buffer);
                if (read == -1) {
                    break; // EOF
                }

                // Each write locks the sink, so other code that also locks it cannot interleave
                // its output inside a chunk.
                synchronized (sink) {
                    sink.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // If we can't communicate, we'll just quit pumping
        }

        // This runs after both end of input and an IOException, so the sink is closed either way;
        // the reader is not closed here.
        sink.close();
    }
}
