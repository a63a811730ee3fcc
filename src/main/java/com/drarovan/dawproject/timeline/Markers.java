/*
 * A timeline whose markers sit directly inside its own <Markers> element.
 */
package com.drarovan.dawproject.timeline;

import java.util.ArrayList;
import java.util.List;

public class Markers extends Timeline {
    public List markers = new ArrayList<Marker>();
}
