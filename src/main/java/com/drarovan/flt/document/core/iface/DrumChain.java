package com.drarovan.flt.document.core.iface;

import unnamed.Layer;

/** The chain of devices of one pad of a drum device. */
public interface DrumChain extends Layer {

    /** Whether the pad has a chain that plays (not an empty pad). */
    boolean isActive();
}
