/*
 * Computes a Boolean for a preset key by passing its file, name and format to
 * DpiAwarenessChecker.checkDpiAwareProcess.
 */
package com.drarovan.flt.library.metadata.reader;

import unnamed.FileFunction;

class PresetFileChecker implements FileFunction<PresetFileKey, Boolean> {

    @Override
    public Boolean apply(PresetFileKey key) throws java.io.IOException {
        return DpiAwarenessChecker.checkDpiAwareProcess(key.file, key.name, key.format);
    }
}
