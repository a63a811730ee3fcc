/*
 * Holds a named property whose string value is meant to be picked from an options array, plus an
 * identifier and a creation flag. Each public setter passes to a protected apply method. That
 * method asserts validity, returns early when the new value equals the old one, stores it, then
 * calls an overridable hook with the old value. Listeners live in one static map shared by all
 * instances and keyed by the property object. Only value changes are broadcast to them, through an
 * ObservableValueBase per property. Every copy-style override routes to copy(), and every type
 * accessor routes to getType().
 */
package unnamed;

import com.drarovan.ramona.core.DeepCopier;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.PropertyReference;
import java.util.HashMap;

public abstract class BaseEnumProperty extends ModelObject implements EnumPropertyState {
   /**
    * When assertions are disabled for this class, the flag is true and every guard below
    * short-circuits, so Invariant.check is not evaluated at all.
    */
   static final boolean assertionsDisabled = !BaseEnumProperty.class.desiredAssertionStatus();
   /**
    * Created lazily by the first addListener; an entry is dropped when its last listener goes or
    * the property is disposed.
    */
   private static HashMap listeners;
   protected String name = "";
   protected String value = "";
   protected String[] options = null;
   protected String identifier = "";
   /**
    * Set only by completeCreation, after onInit has returned.
    */
   private boolean created;

   protected BaseEnumProperty() {
   }

   /**
    * Unlike applyIdentifier, this setter has no null assertion.
    */
   protected final void initIdentifier(String identifier) {
      this.identifier = identifier;
   }

   public String getIdentifier() {
      return this.identifier;
   }

   public void setIdentifier(String newIdentifier) {
      this.applyIdentifier(newIdentifier);
   }

   protected void applyIdentifier(String newIdentifier) {
      if(!assertionsDisabled && !Invariant.check(newIdentifier != null)) {
         throw new AssertionError();
      } else {
         this.identifier = newIdentifier;
      }
   }

   /**
    * onInit runs before the flag is set, so isCreated() is still false while onInit executes.
    */
   protected void completeCreation() {
      this.onInit();
      this.created = true;
   }

   public boolean isCreated() {
      return this.created;
   }

   /**
    * Writes the fields directly, with no validity check, no change hooks and no listener
    * notification.
    */
   protected final void init(String name, String value, String[] options) {
      this.name = name;
      this.value = value;
      this.options = options;
   }

   @Override
   public void dispose() {
      if(!assertionsDisabled && !Invariant.check(!this.isDisposed())) {
         throw new AssertionError();
      } else {
         // The map entry is removed before super.dispose, so the static map no longer holds the
         // disposed instance or its observable.
         if(listeners != null) {
            listeners.remove(this);
         }

         super.dispose();
      }
   }

   /**
    * The result of DeepCopier is cast back to EnumProperty, so a copier returning another type
    * fails with ClassCastException.
    */
   public EnumProperty copy() {
      return (EnumProperty)(new DeepCopier()).copy((EnumProperty)this);
   }

   public EnumPropertyType getType() {
      return EnumPropertyType.INSTANCE;
   }

   public PropertyReference getProperty() {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         return new PropertyReference(this, this.getType().getValueProperty());
      }
   }

   public String getName() {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         return this.name;
      }
   }

   public void setName(String newName) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         this.applyName(newName);
      }
   }

   protected void applyName(String newName) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(newName != null)) {
         throw new AssertionError();
      } else {
         // Setting the same name again, for example "a" over "a", changes nothing and skips the
         // hook.
         if(!newName.equals(this.name)) {
            String oldName = this.name;
            this.name = newName;
            // The hook gets the old name and can read the new one from the field, which is already
            // updated.
            this.onNameChanged(oldName);
         }

      }
   }

   protected void onNameChanged(String oldName) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      }
   }

   public void addListener(Listener2 listener) {
      if(!assertionsDisabled && !Invariant.check(listener != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(!this.isDisposed())) {
         throw new AssertionError();
      } else {
         // The map is created on the first registration by any instance.
         if(listeners == null) {
            listeners = new HashMap();
         }

         // Each property instance has at most one observable, which collects all of its listeners.
         ObservableValueBase observable = (ObservableValueBase)listeners.get(this);
         if(observable == null) {
            observable = new ObservableValueBase();
            listeners.put(this, observable);
         }

         observable.addListener(listener);
      }
   }

   public void removeListener(Listener2 listener) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(listeners != null)) {
         // The null check below still guards the case where assertions are off and no listener was
         // ever added.
         throw new AssertionError();
      } else {
         if(listeners != null) {
            ObservableValueBase observable = (ObservableValueBase)listeners.get(this);
            if(observable != null) {
               observable.removeListener(listener);
               // An emptied observable is dropped, so a later addListener creates a fresh one.
               if(observable.getListenerCount() == 0) {
                  listeners.remove(this);
               }
            }
         }

      }
   }

   public String getValue() {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         return this.value;
      }
   }

   public void setValue(String newValue) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         this.applyValue(newValue);
      }
   }

   protected void applyValue(String newValue) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(newValue != null)) {
         throw new AssertionError();
      } else {
         // Changing "low" to "high" stores "high", calls onValueChanged("low"), then fires
         // (property reference, "high", "low"). Setting "high" again does nothing.
         if(!newValue.equals(this.value)) {
            String oldValue = this.value;
            this.value = newValue;
            // The subclass hook runs before listeners are told, and the field already holds the
            // new value during both.
            this.onValueChanged(oldValue);
            if(listeners != null) {
               ObservableValueBase observable = (ObservableValueBase)listeners.get(this);
               if(observable != null) {
                  // getProperty asserts validity, so notification builds the reference through the
                  // same check as other accessors.
                  observable.fireValueChanged(this.getProperty(), newValue, oldValue);
               }
            }
         }

      }
   }

   protected void onValueChanged(String oldValue) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      }
   }

   public String[] getOptions() {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         return this.options;
      }
   }

   public void setOptions(String[] newOptions) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else {
         this.applyOptions(newOptions);
      }
   }

   protected void applyOptions(String[] newOptions) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(newOptions != null)) {
         throw new AssertionError();
      } else {
         // String[] has no content equals, so this compares references. Passing the same array
         // does nothing, while any other array, even with equal contents, calls the hook.
         if(!newOptions.equals(this.options)) {
            String[] oldOptions = this.options;
            this.options = newOptions;
            this.onOptionsChanged(oldOptions);
         }

      }
   }

   protected void onOptionsChanged(String[] oldOptions) {
      if(!assertionsDisabled && !Invariant.check(this.isValid())) {
         throw new AssertionError();
      }
   }

   /**
    * The descriptor-style accessors all return the EnumPropertyType singleton via getType().
    */
   @Override
   public Host getTypeDescriptor() {
      return this.getType();
   }

   /**
    * Every copy-style override, clone included, returns a new deep copy from copy().
    */
   @Override
   public ModelContext copyAsModelContext() {
      return this.copy();
   }

   @Override
   public ModelObjectType getPropertyType() {
      return this.getType();
   }

   @Override
   public ModelObject copyAsBase() {
      return this.copy();
   }

   @Override
   public DeviceContext copyAsDeviceContext() {
      return this.copy();
   }

   @Override
   public DescriptorType getDescriptorType() {
      return this.getType();
   }

   @Override
   public Object clone() {
      return this.copy();
   }
}
