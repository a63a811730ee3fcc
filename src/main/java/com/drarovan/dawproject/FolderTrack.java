/*
 * A track whose children list is written inside a <Children> element, one element per item named
 * after its class.
 */
package com.drarovan.dawproject;

import java.util.ArrayList;
import java.util.List;

public class FolderTrack extends TrackOrFolder {
    public List children = new ArrayList<TrackOrFolder>();
}
