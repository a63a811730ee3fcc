/*
 * Holds two ToggleButtonStyle values, primary and secondary, in a model object, and gives each one
 * a typed setter, a change hook and a set of change listeners. The listener lists live in two
 * static HashMaps shared by every holder and keyed by the holder instance. Each map is created on
 * the first add, an entry is dropped when its list empties, and release removes the holder's
 * entries. A setter announces the change, swaps the field, takes ownership of a strongly held new
 * value, runs the hook, notifies listeners and then clears the old value's owner. The copy,
 * duplicate and clone methods all go through ModelCopier, and the type accessors all return
 * DualValueHolderType.INSTANCE.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;

import unnamed.ListenerList;
import unnamed.DualValueModel;
import unnamed.ReferenceStrength;
import unnamed.ModelType;
import unnamed.ObjectType;
import unnamed.FieldDescriptor;
import unnamed.ValueChangeListener;
import unnamed.ToggleButtonStyle;
import unnamed.Style;

public abstract class DualValueHolder extends com.drarovan.ramona.core.ModelObject implements DualValueModel {
   protected ToggleButtonStyle primaryValue;
   protected ToggleButtonStyle secondaryValue;
   /**
    * Null until the first addPrimaryListener call on any holder; after that it holds one
    * ListenerList per holder that has primary listeners.
    */
   private static HashMap primaryListeners;
   private static HashMap secondaryListeners;

   protected DualValueHolder() {
   }

   /**
    * Stores both values directly, with no beforeFieldChange, ownership, hook or listener calls.
    * The constructor is empty, so until this runs both getters return null.
    */
   protected final void initValues(ToggleButtonStyle primary, ToggleButtonStyle secondary) {
      assert CodeGen.isCodeGenEnabled(primary != null);
      this.primaryValue = primary;
      assert CodeGen.isCodeGenEnabled(secondary != null);
      this.secondaryValue = secondary;
   }

   @Override
   public void release() {
      // Removes this holder's entries from both static maps before the superclass release, so the
      // shared maps no longer keep this holder or its listeners reachable.
      assert CodeGen.isCodeGenEnabled(!this.isDisposed());
      if (primaryListeners != null) {
         primaryListeners.remove(this);
      }

      if (secondaryListeners != null) {
         secondaryListeners.remove(this);
      }

      super.release();
   }

   /**
    * Hands this object, cast to DualValue, to a new ModelCopier and returns the copy it produces.
    */
   public DualValue copy() {
      return (DualValue)(new com.drarovan.ramona.core.ModelCopier()).copy((DualValue)this);
   }

   public DualValueHolderType getReferenceStrength3() {
      return DualValueHolderType.INSTANCE;
   }

   public ToggleButtonStyle getPrimaryValue() {
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      return this.primaryValue;
   }

   /**
    * The type is checked only by assertion. With assertions disabled, a Style that is not a
    * ToggleButtonStyle fails with ClassCastException at the cast.
    */
   public void setPrimaryValue(Style value) {
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      assert CodeGen.isCodeGenEnabled(value instanceof ToggleButtonStyle);
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      this.setPrimaryValue((ToggleButtonStyle)value);
   }

   protected void setPrimaryValue(ToggleButtonStyle value) {
      assert value != null;
      assert value instanceof ToggleButtonStyle;
      assert this.canAccess();
      // Reads the strength once, so taking ownership of the new value and clearing the old value's
      // owner use the same decision. For example, with a strong field, setting B over A makes this
      // holder B's owner, fires (ref, B, A) and then clears A's owner.
      boolean strongReference = this.getReferenceStrength3().primaryField().strength() == ReferenceStrength.STRONG;
      // An equal value returns at once, so setting the same style twice calls no hook and fires
      // nothing.
      if (!value.equals(this.primaryValue)) {
         // Called while the field still holds the old value, before any state changes.
         this.beforeFieldChange(this.getReferenceStrength3().primaryField(), this, value, false);
         ToggleButtonStyle oldValue = this.primaryValue;
         this.primaryValue = value;
         if (value != null && strongReference) {
            value.setOwner(this.getReferenceStrength3().primaryField(), this);
            this.adopt(value);
         }

         // Runs after the new value is stored and before external listeners are told, so subclass
         // overrides see the new state first.
         this.onPrimaryValueChanged(oldValue);
         if (primaryListeners != null) {
            ListenerList listeners = (ListenerList)primaryListeners.get(this);
            if (listeners != null) {
               // Listeners receive a FieldReference naming this holder and the primary field, then
               // the new value, then the old value.
               listeners.fireValueChanged(new com.drarovan.ramona.core.FieldReference(this, this.getReferenceStrength3().primaryField()), value, oldValue);
            }
         }

         // a strongly held old value loses its owner
         if (oldValue != null && strongReference) {
            // Happens after listeners fire, so during notification the old value still has its
            // owner set.
            oldValue.setOwner((FieldDescriptor)null, (com.drarovan.ramona.core.ModelObject)null);
         }
      }
   }

   /**
    * Hook for subclasses, with an empty body here; it receives the replaced value, which may be
    * null the first time.
    */
   protected void onPrimaryValueChanged(ToggleButtonStyle oldValue) {
      assert CodeGen.isCodeGenEnabled(this.canAccess());
   }

   public void addPrimaryListener(ValueChangeListener listener) {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      assert CodeGen.isCodeGenEnabled(!this.isDisposed());
      if (primaryListeners == null) {
         primaryListeners = new HashMap();
      }

      // A holder gets its own ListenerList the first time a listener is added to it.
      ListenerList listeners = (ListenerList)primaryListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         primaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removePrimaryListener(ValueChangeListener listener) {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      // Checked only by assertion. With assertions off, removing a listener from a holder that has
      // none does nothing.
      assert CodeGen.isCodeGenEnabled(primaryListeners != null);
      if (primaryListeners != null) {
         ListenerList listeners = (ListenerList)primaryListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(listener);
            // Drops the empty list, so the map keeps entries only for holders that still have
            // listeners; a later add creates a fresh list.
            if (listeners.getListenerCount() == 0) {
               primaryListeners.remove(this);
            }
         }
      }
   }

   public ToggleButtonStyle getSecondaryValue() {
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      return this.secondaryValue;
   }

   public void setSecondaryValue(Style value) {
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      assert CodeGen.isCodeGenEnabled(value instanceof ToggleButtonStyle);
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      this.setSecondaryValue((ToggleButtonStyle)value);
   }

   /**
    * Works the same way as setPrimaryValue, using secondaryField, secondaryListeners and
    * onSecondaryValueChanged.
    */
   protected void setSecondaryValue(ToggleButtonStyle value) {
      assert value != null;
      assert value instanceof ToggleButtonStyle;
      assert this.canAccess();
      boolean strongReference = this.getReferenceStrength3().secondaryField().strength() == ReferenceStrength.STRONG;
      if (!value.equals(this.secondaryValue)) {
         this.beforeFieldChange(this.getReferenceStrength3().secondaryField(), this, value, false);
         ToggleButtonStyle oldValue = this.secondaryValue;
         this.secondaryValue = value;
         if (value != null && strongReference) {
            value.setOwner(this.getReferenceStrength3().secondaryField(), this);
            this.adopt(value);
         }

         this.onSecondaryValueChanged(oldValue);
         if (secondaryListeners != null) {
            ListenerList listeners = (ListenerList)secondaryListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(new com.drarovan.ramona.core.FieldReference(this, this.getReferenceStrength3().secondaryField()), value, oldValue);
            }
         }

         // a strongly held old value loses its owner
         if (oldValue != null && strongReference) {
            oldValue.setOwner((FieldDescriptor)null, (com.drarovan.ramona.core.ModelObject)null);
         }
      }
   }

   protected void onSecondaryValueChanged(ToggleButtonStyle oldValue) {
      assert CodeGen.isCodeGenEnabled(this.canAccess());
   }

   /**
    * Works the same way as addPrimaryListener, with its own static map, so primary and secondary
    * listeners never see each other's changes.
    */
   public void addSecondaryListener(ValueChangeListener listener) {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      assert CodeGen.isCodeGenEnabled(!this.isDisposed());
      if (secondaryListeners == null) {
         secondaryListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)secondaryListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         secondaryListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeSecondaryListener(ValueChangeListener listener) {
      assert CodeGen.isCodeGenEnabled(listener != null);
      assert CodeGen.isCodeGenEnabled(this.canAccess());
      assert CodeGen.isCodeGenEnabled(secondaryListeners != null);
      if (secondaryListeners != null) {
         ListenerList listeners = (ListenerList)secondaryListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(listener);
            if (listeners.getListenerCount() == 0) {
               secondaryListeners.remove(this);
            }
         }
      }
   }

   /**
    * Both duplicate overrides return the same ModelCopier result as copy.
    */
   @Override
   public com.drarovan.ramona.core.ModelObject duplicate2() {
      return this.copy();
   }

   /**
    * Both type accessor overrides return the value of getReferenceStrength3.
    */
   @Override
   public ModelType getReferenceStrength2() {
      return this.getReferenceStrength3();
   }

   @Override
   public com.drarovan.ramona.core.ModelElement duplicate() {
      return this.copy();
   }

   @Override
   public ObjectType getReferenceStrength() {
      return this.getReferenceStrength3();
   }

   /**
    * Returns a ModelCopier copy instead of calling Object.clone, so there is no field-by-field
    * shallow copy and no CloneNotSupportedException.
    */
   @Override
   public Object clone() {
      return this.copy();
   }
}
