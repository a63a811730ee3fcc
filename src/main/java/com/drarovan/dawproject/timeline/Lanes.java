/*
 * A timeline whose child timelines sit directly inside its own <Lanes> element.
 */
package com.drarovan.dawproject.timeline;

import java.util.ArrayList;
import java.util.List;

public class Lanes extends Timeline {
    public List lanes = new ArrayList<Timeline>();
}
