package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioFileSource;

/** What a plug-in device brings: the file with its state and its parameters. */
public class PluginDescriptor {
    private final PluginDevice mDevice;

    PluginDescriptor(PluginDevice device) {
        mDevice = device;
    }

    /** The file holding the plug-in's state. */
    public AudioFileSource audioFile() {
        return AudioFileSource.forFile(mDevice.contentFile());
    }

    public List<NormalizedAtom> parameters() {
        final List<NormalizedAtom> parameters = new ArrayList<>();
        for (final Object atom : mDevice.parameterList()) {
            if (atom instanceof NormalizedAtom) {
                parameters.add((NormalizedAtom) atom);
            }
        }
        return parameters;
    }
}
