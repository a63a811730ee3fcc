/*
 * Automation timeline: target starts as a new AutomationTarget, so a <Target> child is always
 * written, and the points sit directly inside the <Points> element.
 */
package com.drarovan.dawproject.timeline;

import com.drarovan.dawproject.AutomationTarget;
import com.drarovan.dawproject.Interpolation;
import com.drarovan.dawproject.Unit;

import java.util.ArrayList;
import java.util.List;

public class Points extends Timeline {
    public AutomationTarget target = new AutomationTarget();
    public List points = new ArrayList<Point>();
    public Unit unit;
    public Interpolation interpolation;
}
