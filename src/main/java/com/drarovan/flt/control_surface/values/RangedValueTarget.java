package com.drarovan.flt.control_surface.values;

import unnamed.Listener;

/**
 * A value of the project in a range (e.g. a channel's volume) that proxies of the extension API connect to.
 * Extensions see it normalized to 0..1; its raw value is in its own unit and range.
 */
public interface RangedValueTarget {

   double getCurrentNormalizedValue();

   void setNormalizedValue(double value);

   double getCurrentRawValue();

   void setRawValue(double value);

   /** Listeners hear an {@link unnamed.Event} when the value changes. */
   void addListener(Listener listener);

   void removeListener(Listener listener);
}
