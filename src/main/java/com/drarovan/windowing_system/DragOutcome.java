package com.drarovan.windowing_system;

/**
 * What a drag of the pointer from a point of a widget does, as the window shows it with the pointer's cursor: nothing,
 * the widget's own drag, or a move along one or both axes.
 */
public enum DragOutcome
{
   NONE,
   DEFAULT,
   HORIZONTAL,
   VERTICAL,
   BOTH
}
