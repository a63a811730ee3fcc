package com.drarovan.flt.control_surface.values;

import unnamed.IntegerAtom2;

/** The value of an integer atom with its modulation; it is shown, not set. */
class ModulatedIntegerValueAtomValueTarget extends IntegerValueAtomValueTarget
{
   public ModulatedIntegerValueAtomValueTarget(IntegerAtom2 atom)
   {
      super(atom);
   }

   @Override
   public double getCurrentValue()
   {
      return Math.round(mAtom.getModulatedValue());
   }

   @Override
   public boolean isSettable()
   {
      return false;
   }
}
