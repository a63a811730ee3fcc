/*
 * Maps an integer atom's value to and from the 0..1 range a controller uses, and reports it as
 * stepped rather than continuous.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.IntegerAtom2;
import unnamed.ObservableValue;

/** The value of an integer atom in its range: a controller sets it in whole steps. */
class IntegerValueAtomValueTarget extends ParameterValueTarget
{
   public IntegerValueAtomValueTarget(IntegerAtom2 atom)
   {
      super(atom);
   }

   @Override
   public ObservableValue getParameterValue()
   {
      return mAtom;
   }

   @Override
   public double getCurrentValue()
   {
      return mAtom.getCurrentValue();
   }

   @Override
   public double valueToNormalizedValue(double value)
   {
      return (value - mAtom.getMinimum()) / (mAtom.getMaximum() - mAtom.getMinimum());
   }

   @Override
   public double normalizedValueToValue(double normalized)
   {
      // Rounds to the nearest whole value: with minimum 0 and maximum 10, a normalized 0.37 gives
      // 3.7 and so 4.
      return Math.round(mAtom.getMinimum() + normalized * (mAtom.getMaximum() - mAtom.getMinimum()));
   }

   @Override
   public boolean isContinuous()
   {
      return false;
   }
}
