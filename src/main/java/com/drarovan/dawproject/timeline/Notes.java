/*
 * A timeline whose notes sit directly inside its own <Notes> element.
 */
package com.drarovan.dawproject.timeline;

import java.util.ArrayList;
import java.util.List;

public class Notes extends Timeline {
    public List notes = new ArrayList<Note>();
}
