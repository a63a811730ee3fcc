/*
 * A named element with an id, holding one timeline as a child element.
 */
package com.drarovan.dawproject;

import com.drarovan.dawproject.timeline.Timeline;

public class Scene extends Nameable {
    public Timeline timeline;
}
