/*
 * Holds a double-valued parameter whose changes are recorded and broadcast. setValue goes through
 * setValueInternal into applyValue, which records the change, stores the value, calls the
 * onValueChanged hook and then notifies listeners. Those steps run only when the value actually
 * differs. Listeners live in one static map shared by every instance and keyed by the parameter
 * itself, with one ObservableValueBase per parameter that has listeners; disposal drops that
 * entry. Every copy, clone and descriptor override delegates to copy() or getValueType().
 */
package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ObjectCopier;
import com.drarovan.ramona.core.ObjectRef;
import java.util.HashMap;

public abstract class AbstractDoubleParameter extends ParameterBase implements ParameterLike {
   // listeners per parameter, created lazily on first registration
   private static HashMap listeners;
   protected double value = (double)0.0F;
   /**
    * True when assertions are off for this class, so every guarded ParameterAssert check below
    * runs only with assertions enabled.
    */
   static final boolean assertionsDisabled = !AbstractDoubleParameter.class.desiredAssertionStatus();

   protected AbstractDoubleParameter() {
   }

   /**
    * Assigns the field directly, skipping the attached check, change recording, the onValueChanged
    * hook and listener notification that applyValue performs.
    */
   protected final void setRawValue(double value) {
      this.value = value;
   }

   @Override
   public void onDispose() {
      // With assertions on, static parameters must not reach here; removing the map entry stops
      // the static map from holding this parameter after disposal.
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(!this.isStatic())) {
         throw new AssertionError();
      } else {
         if (listeners != null) {
            listeners.remove(this);
         }

         super.onDispose();
      }
   }

   public ValueObject copy() {
      // Copies through ObjectCopier and casts the result to ValueObject.
      return (ValueObject)new ObjectCopier().copy((ValueObject)this);
   }

   public DoubleValueDescriptor getValueType() {
      return DoubleValueDescriptor.INSTANCE;
   }

   public ObjectRef getOwnerRef() {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else {
         // Pairs this object with the field from the shared DoubleValueDescriptor, the same field
         // that applyValue passes to recordChange.
         return new ObjectRef(this, this.getValueType().getField());
      }
   }

   public double getValue() {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else {
         return this.value;
      }
   }

   public final void setValue(double value) {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else {
         this.setValueInternal(value);
      }
   }

   protected void setValueInternal(double value) {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else {
         if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
            throw new AssertionError();
         } else {
            this.applyValue(value);
         }
      }
   }

   protected void applyValue(double newValue) {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else {
         // Uses plain != on doubles, so writing 0.0 over -0.0 counts as no change. NaN never
         // equals itself, so writing NaN over NaN records and notifies again.
         if (newValue != this.value) {
            // Called before the assignment, while this.value still holds the old value.
            this.recordChange(this.getValueType().getField(), this, newValue);
            double oldValue = this.value;
            this.value = newValue;
            // The hook already sees the new value in this.value, with the previous one as its
            // argument; listeners are notified only after it returns.
            this.onValueChanged(oldValue);
            if (listeners != null) {
               ObservableValueBase observable = (ObservableValueBase)listeners.get(this);
               if (observable != null) {
                  observable.fireValueChanged(this.getOwnerRef(), newValue, oldValue);
               }
            }
         }
      }
   }

   /**
    * Overridable hook; the base version only asserts that the object is attached.
    */
   protected void onValueChanged(double oldValue) {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      }
   }

   public void addListener(Listener2 listener) {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(listener != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else {
         if (!assertionsDisabled && !ParameterAssert.checkCodeGen(!this.isStatic())) {
            throw new AssertionError();
         } else {
            if (listeners == null) {
               listeners = new HashMap();
            }

            // One ObservableValueBase per parameter, so every listener added to the same parameter
            // shares it.
            ObservableValueBase observable = (ObservableValueBase)listeners.get(this);
            if (observable == null) {
               observable = new ObservableValueBase();
               listeners.put(this, observable);
            }

            observable.addListener(listener);
         }
      }
   }

   public void removeListener(Listener2 listener) {
      if (!assertionsDisabled && !ParameterAssert.checkCodeGen(this.isAttached())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !ParameterAssert.checkCodeGen(listeners != null)) {
         throw new AssertionError();
      } else {
         if (listeners != null) {
            ObservableValueBase observable = (ObservableValueBase)listeners.get(this);
            if (observable != null) {
               observable.removeListener(listener);
               // Dropping the empty observable keeps parameters without listeners out of the
               // static map; a later addListener creates a fresh one.
               if (observable.getListenerCount() == 0) {
                  listeners.remove(this);
               }
            }
         }
      }
   }

   @Override
   public TypeDescriptor getTypeDescriptor() {
      return this.getValueType();
   }

   @Override
   public DataObject copyObject() {
      return this.copy();
   }

   @Override
   public ObjectClassDescriptor getObjectDescriptor() {
      return this.getValueType();
   }

   @Override
   public ParameterBase copyParameter() {
      return this.copy();
   }

   @Override
   public DeviceContext copyContext() {
      return this.copy();
   }

   @Override
   public BaseDescriptor getBaseDescriptor() {
      return this.getValueType();
   }

   @Override
   public Object clone() {
      return this.copy();
   }
}
