/*
 * Base for setting definitions in which every kind accessor returns the one value from
 * defaultKind() and every copy accessor, including clone(), returns the result of copy(). copy()
 * hands this object to a fresh ObjectCopier and casts the result to CopyableSetting. Overriding
 * defaultKind() or copy() in a subclass therefore changes all the matching accessors together.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AbstractTypedCopyable extends ModelObject implements SettingDefinition {
   protected AbstractTypedCopyable() {
   }

   /**
    * Final and empty, so subclasses cannot add work at this initialisation step.
    */
   protected final void onInit() {
   }

   public CopyableSetting copy() {
      // Casting this requires the concrete subclass to implement CopyableSetting; otherwise a
      // ClassCastException is thrown before any copying starts.
      return (CopyableSetting)(new ObjectCopier()).copy((CopyableSetting)this);
   }

   public SettingKind defaultKind() {
      return SettingKind.DEFAULT;
   }

   @Override
   public ObjectKind objectKind() {
      return this.defaultKind();
   }

   @Override
   public ModelContext copyAsModelContext() {
      return this.copy();
   }

   @Override
   public ModelKind modelKind() {
      return this.defaultKind();
   }

   @Override
   public ModelObject copyAsModelObject() {
      return this.copy();
   }

   @Override
   public NamedKind namedKind() {
      return this.defaultKind();
   }

   @Override
   public NamedObject copyAsNamedObject() {
      return this.copy();
   }

   @Override
   public PersistentKind persistentKind() {
      return this.defaultKind();
   }

   @Override
   public PersistentObject copyAsPersistentObject() {
      return this.copy();
   }

   @Override
   public ObservableKind observableKind() {
      return this.defaultKind();
   }

   @Override
   public ObservableObject copyAsObservableObject() {
      return this.copy();
   }

   @Override
   public ValueKind valueKind() {
      return this.defaultKind();
   }

   @Override
   public ValueObject copyAsValueObject() {
      return this.copy();
   }

   @Override
   public SettingKindBase settingKindBase() {
      return this.defaultKind();
   }

   @Override
   public SettingObject copyAsSettingObject() {
      return this.copy();
   }

   @Override
   public TypedSettingKind typedSettingKind() {
      return this.defaultKind();
   }

   @Override
   public TypedSettingObject copyAsTypedSettingObject() {
      return this.copy();
   }

   @Override
   public DeviceContext copyAsDeviceContext() {
      return this.copy();
   }

   @Override
   public CopyableSettingKind copyableSettingKind() {
      return this.defaultKind();
   }

   /**
    * Returns a copy produced through ObjectCopier instead of the shallow field copy that
    * Object.clone makes.
    */
   @Override
   public Object clone() {
      return this.copy();
   }
}
