/*
 * One note; channel and key are primitive ints, so both are always written, as 0 when never set.
 */
package com.drarovan.dawproject.timeline;

public class Note {
    public Double time;
    public Double duration;
    public int channel;
    public int key;
    public Double velocity;
    public Double releaseVelocity;
    public Boolean muted;
    public Timeline expressions;
}
