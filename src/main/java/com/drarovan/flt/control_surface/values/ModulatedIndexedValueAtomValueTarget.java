package com.drarovan.flt.control_surface.values;

import unnamed.IndexedAtom;

/** The item of an indexed atom with its modulation; it is shown, not set. */
class ModulatedIndexedValueAtomValueTarget extends IndexedValueAtomValueTarget
{
   public ModulatedIndexedValueAtomValueTarget(IndexedAtom atom)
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
