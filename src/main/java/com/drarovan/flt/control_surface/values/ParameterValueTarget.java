/*
 * RangedValueTarget base backed by one DeviceParameter atom: writes, normalized increments and
 * display strings go straight to the atom, while change events and settability come from the
 * ObservableValue that a subclass returns from getParameterValue.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.DeviceParameter;
import unnamed.TruncatableString;
import unnamed.Assertions;
import unnamed.ObservableValue;
import unnamed.ValueChangedEventSource;

abstract class ParameterValueTarget extends RangedValueTarget
{
   protected final DeviceParameter mAtom;

   protected ParameterValueTarget(DeviceParameter atom)
   {
      // The atom must be non-null, because every delegating method uses it without a check.
      assert Assertions.check(atom != null);
      mAtom = atom;
   }

   public boolean shouldShowPopupNotifications()
   {
      return true;
   }

   public String getName()
   {
      return mAtom.getName();
   }

   public DeviceParameter getAtom()
   {
      return mAtom;
   }

   public ValueChangedEventSource getValueChangedEventSource()
   {
      // Change events come from the subclass's parameter value rather than from the atom itself.
      return getParameterValue();
   }

   public abstract ObservableValue getParameterValue();

   public boolean isSettable()
   {
      return getParameterValue().isSettable();
   }

   public boolean equals(Object obj)
   {
      if (obj == this)
         return true;

      if (obj == null || obj.getClass() != getClass())
         return false;

      ParameterValueTarget other = (ParameterValueTarget)obj;
      // Equality needs the exact same class and the identical atom instance, so two targets of one
      // subclass over the same atom are equal, but targets of different subclasses over that atom
      // are not.
      return mAtom == other.mAtom;
   }

   public void setCurrentValue(double value)
   {
      mAtom.setValue(value);
   }

   public void incrementNormalized(double inc)
   {
      mAtom.incrementNormalizedValue(inc);
   }

   public TruncatableString createTruncatableStringForCurrentValue()
   {
      return mAtom.createTruncatableStringForCurrentValue();
   }

   public TruncatableString createTruncatableStringForCurrentModulatedValue()
   {
      return mAtom.createTruncatableStringForCurrentModulatedValue();
   }
}
