package com.drarovan.windowing_system;

/** Kinds of indicators a window can show over its content (such as a drop position). */
public enum IndicatorType
{
   INSERT_LINE,
   DROP_AREA,
   FOCUS
}
