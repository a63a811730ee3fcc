/*
 * A timeline holding its warps directly, plus its content timeline as a child.
 */
package com.drarovan.dawproject.timeline;

import java.util.ArrayList;
import java.util.List;

public class Warps extends Timeline {
    public List warps = new ArrayList<Warp>();
    public Timeline content;
}
