/*
 * An immutable half-open range of time. start() and getStart() return the same value, as do end()
 * and getEnd(); duration() and length() are also the same.
 */
package com.drarovan.base.geom;

/** A range of time from a start to an end (in beats or seconds, as the caller counts). */
public final class TimeRange
{
    public TimeRange(final double start, final double end)
    {
        this.start = start;
        this.end   = end;
    }

    public double start()
    {
        return start;
    }

    public double end()
    {
        return end;
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        return end;
    }

    public double duration()
    {
        // Nothing keeps the end after the start, so an end before the start gives a negative
        // duration.
        return end - start;
    }

    public double length()
    {
        return end - start;
    }

    public boolean contains(final double time)
    {
        // The start is included and the end left out, so for [2, 4) the time 2 is inside and 4 is
        // not; two ranges that meet end to start share no time.
        return time >= start && time < end;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof TimeRange && ((TimeRange) o).start == start && ((TimeRange) o).end == end;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(start) * 31 + Double.hashCode(end);
    }

    @Override
    public String toString()
    {
        return "[" + start + ", " + end + ")";
    }

    private final double start;
    private final double end;
}
