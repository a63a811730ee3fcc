/*
 * Wraps one device parameter as a parameter target. createForAtom picks the indexed or integer
 * subclass by the atom's type, and this class otherwise. The value, modulated value and name
 * accessors each build a new object over the same atom on every call. Starting an adjustment
 * begins an override on the atom and restoring automation aborts it; finishing an adjustment does
 * nothing. Equality needs the same class and the same atom instance.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.document.core.iface.Document;

import java.util.UUID;

import unnamed.Assertions;
import unnamed.DeviceParameter;
import unnamed.IndexedAtom;
import unnamed.IntegerAtom2;
import unnamed.Listener;
import unnamed.ObservableValue;
import unnamed.StringValueTarget;

/**
 * The target of a parameter proxy that is a parameter (a value atom) of the document. Its value targets show the
 * atom's value in its range; sub classes show atoms whose values are steps (integers, items of a list).
 */
public class ValueAtomParameterTarget extends ParameterTarget
{
   private final DeviceParameter mAtom;

   protected ValueAtomParameterTarget(DeviceParameter atom)
   {
      assert Assertions.check(atom != null);
      mAtom = atom;
   }

   public static ValueAtomParameterTarget createForAtom(DeviceParameter atom)
   {
      // IndexedAtom is tested first, so an atom that is both kinds gets the indexed target.
      if (atom instanceof IndexedAtom)
         return new IndexedValueAtomParameterTarget((IndexedAtom)atom);
      if (atom instanceof IntegerAtom2)
         return new IntegerValueAtomParameterTarget((IntegerAtom2)atom);
      return new ValueAtomParameterTarget(atom);
   }

   public DeviceParameter getAtom()
   {
      return mAtom;
   }

   @Override
   public Document getDocument()
   {
      return mAtom.getDocument();
   }

   @Override
   public RangedValueTarget getValueTarget()
   {
      // The plain and modulated targets differ only in the flag passed here.
      return new AtomValueTarget(mAtom, false);
   }

   @Override
   public RangedValueTarget getModulatedValueTarget()
   {
      return new AtomValueTarget(mAtom, true);
   }

   @Override
   public StringValueTarget getNameValue()
   {
      return new AtomName(mAtom);
   }

   @Override
   public void restoreAutomationControl()
   {
      // Ends the override begun in startedAdjusting.
      mAtom.abortOverride();
   }

   @Override
   public void assignController(int indexInGroup, UUID indicationToken)
   {
      mAtom.addControllerIndication(indicationToken);
   }

   @Override
   public void unassignController(UUID indicationToken)
   {
      mAtom.removeControllerIndication(indicationToken);
   }

   @Override
   public void startedAdjusting(boolean force, boolean fromControl)
   {
      mAtom.beginOverride();
   }

   @Override
   public void finishedAdjusting(boolean force, boolean fromControl)
   {
   }

   @Override
   public void setToDefault()
   {
      mAtom.resetToDefault();
   }

   @Override
   public DeviceParameter getValueAtomToUpdateOnEngineSide()
   {
      return mAtom;
   }

   @Override
   public boolean equals(Object obj)
   {
      // Comparing getClass rather than using instanceof keeps an indexed target from equalling a
      // plain one over the same atom. Atoms are compared by identity.
      return obj != null && obj.getClass() == getClass() && ((ValueAtomParameterTarget)obj).mAtom == mAtom;
   }

   @Override
   public int hashCode()
   {
      // Consistent with equals: equal targets share the atom and therefore its hash.
      return mAtom.hashCode();
   }

   /** The value of a continuous atom in its range, or its modulated value (which cannot be set). */
   private static final class AtomValueTarget extends ParameterValueTarget
   {
      private final boolean mModulated;

      AtomValueTarget(DeviceParameter atom, boolean modulated)
      {
         super(atom);
         mModulated = modulated;
      }

      @Override
      public ObservableValue getParameterValue()
      {
         return mAtom;
      }

      @Override
      public boolean isSettable()
      {
         // The modulated value is never settable; the plain one is as settable as the parent class
         // says.
         return !mModulated && super.isSettable();
      }

      @Override
      public double getCurrentValue()
      {
         // The modulated flag picks which of the atom's two values is read.
         return mModulated ? mAtom.getModulatedValue() : mAtom.getCurrentValue();
      }

      @Override
      public double valueToNormalizedValue(double value)
      {
         // Maps the atom's range onto 0..1. With minimum -10 and maximum 10, value 5 gives 15/20 =
         // 0.75.
         return (value - mAtom.getMinimum()) / (mAtom.getMaximum() - mAtom.getMinimum());
      }

      @Override
      public double normalizedValueToValue(double normalized)
      {
         // Inverse of valueToNormalizedValue: 0.75 over -10..10 gives -10 + 0.75 * 20 = 5.
         return mAtom.getMinimum() + normalized * (mAtom.getMaximum() - mAtom.getMinimum());
      }

      @Override
      public boolean isContinuous()
      {
         return true;
      }

      @Override
      public boolean equals(Object obj)
      {
         // Keeps the plain and modulated targets of one atom unequal.
         return super.equals(obj) && ((AtomValueTarget)obj).mModulated == mModulated;
      }

      @Override
      public int hashCode()
      {
         // Both kinds share the atom's hash; equals tells them apart.
         return mAtom.hashCode();
      }
   }

   /** The name of the atom; it does not change. */
   private static final class AtomName implements StringValueTarget
   {
      private final DeviceParameter mAtom;

      AtomName(DeviceParameter atom)
      {
         mAtom = atom;
      }

      @Override
      public Object getValue()
      {
         return mAtom.getName();
      }

      @Override
      public boolean isSettable()
      {
         return false;
      }

      @Override
      public void setValue(String value)
      {
         throw new UnsupportedOperationException("The name of a parameter cannot be set");
      }

      /**
       * Listeners are not stored, so no change of the name is ever reported to them.
       */
      @Override
      public void addListener(Listener listener)
      {
      }

      @Override
      public void removeListener(Listener listener)
      {
      }
   }
}
