package com.drarovan.flt.widget.theme;

import unnamed.Environment;
import unnamed.StyleType;

/** The style type of the states a timeline is drawn with; it is also the environment its settings stand in. */
public interface TimelineStyleType extends StyleType, Environment {
}
