/*
 * A timeline holding a hasStop flag and a single clip child.
 */
package com.drarovan.dawproject.timeline;

public class ClipSlot extends Timeline {
    public Boolean hasStop;
    public Clip clip;
}
