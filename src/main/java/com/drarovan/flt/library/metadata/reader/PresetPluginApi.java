package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.InputReader;

import java.io.IOException;

/** The plug-in APIs preset discovery names plug-ins in; a VST 2 id is a number, the others are text. */
enum PresetPluginApi implements ApiIdReader {
    CLAP,
    VST2 {
        @Override
        public String read(InputReader input) throws IOException {
            return String.valueOf(input.readInt());
        }
    },
    VST3,
    AU;

    @Override
    public String read(InputReader input) throws IOException {
        return input.readString();
    }
}
