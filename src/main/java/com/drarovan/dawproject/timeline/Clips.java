/*
 * A timeline whose clips are written directly inside its own <Clips> element.
 */
package com.drarovan.dawproject.timeline;

import java.util.ArrayList;
import java.util.List;

public class Clips extends Timeline {
    public List clips = new ArrayList<Clip>();
}
