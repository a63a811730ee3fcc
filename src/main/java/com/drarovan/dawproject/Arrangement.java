/*
 * A project's arrangement, which holds its timeline.
 */
package com.drarovan.dawproject;

import com.drarovan.dawproject.timeline.Timeline;

public class Arrangement extends Referencable {
    public Timeline timeline;
}
