/*
 * A built-in device whose bands list is written inside a <Bands> element.
 */
package com.drarovan.dawproject.device;

import java.util.ArrayList;
import java.util.List;

public class Equalizer extends BuiltinDevice {
    public List bands = new ArrayList<EqBand>();
}
