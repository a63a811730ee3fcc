/*
 * One equalizer band; order is a primitive int, so it is always written, as 0 when never set.
 */
package com.drarovan.dawproject.device;

import com.drarovan.dawproject.BoolParameter;
import com.drarovan.dawproject.RealParameter;

public class EqBand {
    public RealParameter freq;
    public RealParameter gain;
    public RealParameter q;
    public BoolParameter enabled;
    public EqBandType type;
    public int order;
}
