/*
 * A singleton type descriptor for enum properties. It registers three parameters and routes
 * generic field reads, writes, apply calls and listener registration, all keyed by integer field
 * id, to an EnumProperty. Each generic override casts its argument to EnumProperty and forwards to
 * a typed helper. That helper's switch handles this type's ids and hands every other id to the
 * superclass. Parameter descriptors are built lazily and cached in static fields that all callers
 * share.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class EnumPropertyType extends ModelObjectType {
   /**
    * True when assertions are disabled for this class, so every Invariant.check guard below runs
    * only when assertions are enabled.
    */
   static final boolean assertionsDisabled = !EnumPropertyType.class.desiredAssertionStatus();
   /**
    * The shared instance, since the constructor is private. Static initializers run in textual
    * order, so INSTANCE is built before the three fields below receive their null initial values.
    */
   public static final EnumPropertyType INSTANCE = new EnumPropertyType();
   private static FileParameter valueProperty = null;
   private static FileParameter enumNameProperty = null;
   private static StringArrayParameter enumEntriesProperty = null;

   private EnumPropertyType() {
      super("nitro_enum_property", 3542);
   }

   @Override
   public void init() {
      // Fills the inherited propertyList through addProperties, which adds the superclass's
      // parameters first.
      this.addProperties(propertyList);
   }

   @Override
   protected void addProperties(List properties) {
      // The inherited parameters are registered before this type's three, so they come earlier in
      // the list.
      super.addProperties(properties);
      this.registerProperty(this.getValueProperty(), properties);
      this.registerProperty(this.getEnumNameProperty(), properties);
      this.registerProperty(this.getEnumEntriesProperty(), properties);
   }

   @Override
   public void finishInit() {
      super.finishInit();
   }

   public FileParameter getValueProperty() {
      // Built on the first call and cached in the static field, so later calls and all users share
      // the same descriptor, owned by INSTANCE.
      if(valueProperty == null) {
         valueProperty = new FileParameter("value", 10736, INSTANCE, null, null, 0, 2147483647, 394);
      }

      // A postcondition check that runs only when assertions are enabled; after the branch above,
      // the field is set.
      if(!assertionsDisabled && !Invariant.check(valueProperty != null)) {
         throw new AssertionError();
      } else {
         return valueProperty;
      }
   }

   public FileParameter getEnumNameProperty() {
      // Created lazily, like valueProperty, and shared through the static field.
      if(enumNameProperty == null) {
         enumNameProperty = new FileParameter("enum_name", 10738, INSTANCE, null, null, 0, 2147483647, 266);
      }

      if(!assertionsDisabled && !Invariant.check(enumNameProperty != null)) {
         throw new AssertionError();
      } else {
         return enumNameProperty;
      }
   }

   public StringArrayParameter getEnumEntriesProperty() {
      // The string-array descriptor uses id 10737, the same id the options helpers below switch
      // on.
      if(enumEntriesProperty == null) {
         enumEntriesProperty = new StringArrayParameter("enum_entries", 10737, INSTANCE, 266);
      }

      if(!assertionsDisabled && !Invariant.check(enumEntriesProperty != null)) {
         throw new AssertionError();
      } else {
         return enumEntriesProperty;
      }
   }

   @Override
   public Class getInstanceClass() {
      // Matches what newInstance and createInstance build, so the base type and its callers see
      // EnumProperty as this type's instance class.
      return EnumProperty.class;
   }

   protected EnumProperty newInstance() {
      return new EnumProperty();
   }

   @Override
   public boolean isCustomizable() {
      // Reports that this type cannot be customized.
      return false;
   }

   /**
    * Writes fields directly, without going through setters, for ids 9970, 10736 and 10738. This is
    * reached from applyStringProperty and applyStringSlot. A null property or a zero id fails the
    * guards only when assertions are enabled; otherwise they pass through to the switch.
    */
   protected void setStringField(EnumProperty property, int fieldId, String text) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 9970:
            property.identifier = text;
            break;
         case 10736:
            property.name = text;
            break;
         case 10738:
            property.value = text;
            break;
         default:
            // Any other id goes to the inherited handler with the same object and text unchanged.
            super.applyStringProperty(property, fieldId, text);
         }

      }
   }

   /**
    * Reads a string field through its getter. For example, id 9970 returns getIdentifier(). Ids
    * this type does not handle are answered by the superclass's getStringProperty.
    */
   public String getStringField(EnumProperty property, int fieldId) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         String result;
         switch(fieldId) {
         case 9970:
            result = property.getIdentifier();
            break;
         case 10736:
            result = property.getName();
            break;
         case 10738:
            result = property.getValue();
            break;
         default:
            result = super.getStringProperty(property, fieldId);
         }

         return result;
      }
   }

   /**
    * Writes through the setter methods rather than the raw fields. This is reached from
    * setStringPropertyValue and setStringSlotValue, and unhandled ids go to the superclass's
    * setStringPropertyValue.
    */
   public void setFieldValue(EnumProperty property, int fieldId, String text) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 9970:
            property.setIdentifier(text);
            break;
         case 10736:
            property.setName(text);
            break;
         case 10738:
            property.setValue(text);
            break;
         default:
            super.setStringPropertyValue(property, fieldId, text);
         }

      }
   }

   /**
    * Writes through the apply methods. This is reached from setStringProperty and setStringSlot,
    * and unhandled ids go to the superclass's setStringProperty.
    */
   public void applyStringField(EnumProperty property, int fieldId, String text) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 9970:
            property.applyIdentifier(text);
            break;
         case 10736:
            property.applyName(text);
            break;
         case 10738:
            property.applyValue(text);
            break;
         default:
            super.setStringProperty(property, fieldId, text);
         }

      }
   }

   /**
    * Only id 10736 attaches the listener to the property itself. Every other id, including 9970
    * and 10738, is registered through the superclass.
    */
   public void addFieldListener(EnumProperty property, int fieldId, Listener2 listener) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 10736:
            property.addListener(listener);
            break;
         default:
            super.addListenerProperty(property, fieldId, listener);
         }

      }
   }

   /**
    * Mirrors addFieldListener. A listener added under one id must be removed under the same id to
    * reach the same handler.
    */
   public void removeFieldListener(EnumProperty property, int fieldId, Listener2 listener) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 10736:
            property.removeListener(listener);
            break;
         default:
            super.removeListenerProperty(property, fieldId, listener);
         }

      }
   }

   /**
    * Stores the given array reference as the options for id 10737, so later changes to that array
    * by the caller show up in the property.
    */
   protected void setOptionsField(EnumProperty property, int fieldId, String[] entries) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 10737:
            property.options = entries;
            break;
         default:
            super.setOptionsProperty(property, fieldId, entries);
         }

      }
   }

   /**
    * Returns getOptions() for id 10737; any other id is answered by the superclass.
    */
   public String[] getOptionsField(EnumProperty property, int fieldId) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         String[] result;
         switch(fieldId) {
         case 10737:
            result = property.getOptions();
            break;
         default:
            result = super.getOptionsProperty(property, fieldId);
         }

         return result;
      }
   }

   /**
    * The setter-based counterpart of setOptionsField, reached from setOptionsPropertyValue.
    */
   public void setOptionsValue(EnumProperty property, int fieldId, String[] entries) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 10737:
            property.setOptions(entries);
            break;
         default:
            super.setOptionsPropertyValue(property, fieldId, entries);
         }

      }
   }

   /**
    * The apply-based counterpart, reached from applyOptionsProperty; unhandled ids go to the
    * superclass's applyOptionsProperty.
    */
   public void applyOptionsField(EnumProperty property, int fieldId, String[] entries) {
      if(!assertionsDisabled && !Invariant.check(property != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Invariant.check(fieldId != 0)) {
         throw new AssertionError();
      } else {
         switch(fieldId) {
         case 10737:
            property.applyOptions(entries);
            break;
         default:
            super.applyOptionsProperty(property, fieldId, entries);
         }

      }
   }

   @Override
   public void setStringProperty(ModelObject object, int fieldId, String text) {
      this.applyStringField((EnumProperty)object, fieldId, text);
   }

   @Override
   protected DeviceContext createInstance() {
      // The declared return type is DeviceContext, so the EnumProperty built here must be
      // assignable to it.
      return this.newInstance();
   }

   @Override
   protected void applyStringProperty(ModelObject object, int fieldId, String text) {
      this.setStringField((EnumProperty)object, fieldId, text);
   }

   @Override
   public void setStringPropertyValue(ModelObject object, int fieldId, String text) {
      this.setFieldValue((EnumProperty)object, fieldId, text);
   }

   @Override
   public String getStringProperty(ModelObject object, int fieldId) {
      return this.getStringField((EnumProperty)object, fieldId);
   }

   @Override
   public void applyOptionsProperty(ModelContext context, int fieldId, String[] entries) {
      this.applyOptionsField((EnumProperty)context, fieldId, entries);
   }

   @Override
   public void setOptionsPropertyValue(ModelContext context, int fieldId, String[] entries) {
      this.setOptionsValue((EnumProperty)context, fieldId, entries);
   }

   @Override
   protected void setOptionsProperty(ModelContext context, int fieldId, String[] entries) {
      this.setOptionsField((EnumProperty)context, fieldId, entries);
   }

   @Override
   public String[] getOptionsProperty(ModelContext context, int fieldId) {
      return this.getOptionsField((EnumProperty)context, fieldId);
   }

   @Override
   public void addListenerProperty(ModelContext context, int fieldId, Listener2 listener) {
      this.addFieldListener((EnumProperty)context, fieldId, listener);
   }

   @Override
   public void removeListenerProperty(ModelContext context, int fieldId, Listener2 listener) {
      this.removeFieldListener((EnumProperty)context, fieldId, listener);
   }

   @Override
   public void setStringSlot(ModelContext context, int fieldId, String text) {
      this.applyStringField((EnumProperty)context, fieldId, text);
   }

   @Override
   protected void applyStringSlot(ModelContext context, int fieldId, String text) {
      this.setStringField((EnumProperty)context, fieldId, text);
   }

   @Override
   public void setStringSlotValue(ModelContext context, int fieldId, String text) {
      this.setFieldValue((EnumProperty)context, fieldId, text);
   }

   @Override
   public String getStringSlot(ModelContext context, int fieldId) {
      return this.getStringField((EnumProperty)context, fieldId);
   }
}
