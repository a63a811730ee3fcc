/*
 * Singleton class descriptor for StringPanelValue objects that reads and writes their fields by
 * integer field id. Setup adds one string field, the lazily built value descriptor with id 6390,
 * and sets the not_engine property. The get, set, display and listener methods switch on the id:
 * 697 goes through the name accessors, 6390 through the value accessors, and other ids go to the
 * superclass. Overloads taking ParameterBase or DataObject only cast to StringPanelValue and
 * forward, so any other object type raises ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class StringPanelValuePreset extends ObjectClassDescriptor {
   public static final StringPanelValuePreset INSTANCE = new StringPanelValuePreset();
   /**
    * Stays null until the first getValueDescriptor call, then is shared by every caller.
    */
   private static FileParameter cachedValueDescriptor = null;
   static final boolean assertionsDisabled = !StringPanelValuePreset.class.desiredAssertionStatus();

   private StringPanelValuePreset() {
      super("string_panel_value_preset", 1753);
   }

   @Override
   public void onInit() {
      this.setupItems(ObjectClassDescriptor.DEFAULT_ITEMS);
   }

   @Override
   protected void setupItems(List items) {
      super.setupItems(items);
      // getValueDescriptor creates the descriptor here if no earlier call has already done so.
      this.addField(this.getValueDescriptor(), items);
      this.setProperty("not_engine", Boolean.TRUE);
   }

   @Override
   public void onRelease() {
      super.onRelease();
   }

   @Override
   public Class getObjectClass() {
      return StringPanelValue.class;
   }

   protected StringPanelValue createPreset() {
      return new StringPanelValue();
   }

   @Override
   public boolean isHidden() {
      return false;
   }

   @Override
   public String getKey() {
      return "panel/value";
   }

   public FileParameter getValueDescriptor() {
      if (cachedValueDescriptor == null) {
         // Created once with id 6390, the same id the switch statements below test for, and with
         // INSTANCE as its owner.
         cachedValueDescriptor = new FileParameter("value", 6390, INSTANCE, null, null, 0, Integer.MAX_VALUE, 394);
      }

      if (!assertionsDisabled && !PresetAssert.check(cachedValueDescriptor != null)) {
         throw new AssertionError();
      } else {
         return cachedValueDescriptor;
      }
   }

   // writes the field directly, without going through the setter
   protected void applyString(StringPanelValue value, int field, String text) {
      // With assertions on, a null object or field id 0 fails before the switch; each typed
      // accessor below opens with the same two checks.
      if (!assertionsDisabled && !PresetAssert.check(value != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !PresetAssert.check(field != 0)) {
         throw new AssertionError();
      } else {
         // Only 6390 is handled here; id 697 and any other id go to the superclass.
         switch(field) {
            case 6390:
               value.value = text;
               break;
            default:
               super.applyString(value, field, text);
         }
      }
   }

   public String getString(StringPanelValue value, int field) {
      if (!assertionsDisabled && !PresetAssert.check(value != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !PresetAssert.check(field != 0)) {
         throw new AssertionError();
      } else {
         // Id 697 reads through getName and id 6390 reads the field directly; unknown ids fall
         // through to the superclass.
         switch(field) {
            case 697:
               return value.getName();
            case 6390:
               return value.value;
            default:
               return super.getString(value, field);
         }
      }
   }

   public void setString(StringPanelValue value, int field, String text) {
      if (!assertionsDisabled && !PresetAssert.check(value != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !PresetAssert.check(field != 0)) {
         throw new AssertionError();
      } else {
         // Unlike applyString, both ids go through the setters setName and setValue.
         switch(field) {
            case 697:
               value.setName(text);
               break;
            case 6390:
               value.setValue(text);
               break;
            default:
               super.setString(value, field, text);
         }
      }
   }

   public void setDisplay(StringPanelValue value, int field, String text) {
      if (!assertionsDisabled && !PresetAssert.check(value != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !PresetAssert.check(field != 0)) {
         throw new AssertionError();
      } else {
         // Only the value field is handled here; a 697 id goes to the superclass.
         switch(field) {
            case 6390:
               value.setDisplayValue(text);
               break;
            default:
               super.setDisplay(value, field, text);
         }
      }
   }

   public void setListener(StringPanelValue value, int field, Listener2 listener) {
      if (!assertionsDisabled && !PresetAssert.check(value != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !PresetAssert.check(field != 0)) {
         throw new AssertionError();
      } else {
         // Adds the listener to the name or value field according to the id.
         switch(field) {
            case 697:
               value.addNameListener(listener);
               break;
            case 6390:
               value.addValueListener(listener);
               break;
            default:
               super.setListener(value, field, listener);
         }
      }
   }

   public void setListenerValue(StringPanelValue value, int field, Listener2 listener) {
      if (!assertionsDisabled && !PresetAssert.check(value != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !PresetAssert.check(field != 0)) {
         throw new AssertionError();
      } else {
         // Removes the listener from the name or value field chosen by the id, mirroring
         // setListener.
         switch(field) {
            case 697:
               value.removeNameListener(listener);
               break;
            case 6390:
               value.removeValueListener(listener);
               break;
            default:
               super.setListenerValue(value, field, listener);
         }
      }
   }

   @Override
   public void setListenerValue(ParameterBase object, int field, Listener2 listener) {
      this.setListenerValue((StringPanelValue)object, field, listener);
   }

   @Override
   public void setListener(ParameterBase object, int field, Listener2 listener) {
      this.setListener((StringPanelValue)object, field, listener);
   }

   @Override
   public void setDisplay(ParameterBase object, int field, String text) {
      this.setDisplay((StringPanelValue)object, field, text);
   }

   @Override
   public void setString(ParameterBase object, int field, String text) {
      this.setString((StringPanelValue)object, field, text);
   }

   @Override
   public String getString(ParameterBase object, int field) {
      return this.getString((StringPanelValue)object, field);
   }

   @Override
   protected void applyString(ParameterBase object, int field, String text) {
      this.applyString((StringPanelValue)object, field, text);
   }

   @Override
   public void setListenerValue(DataObject object, int field, Listener2 listener) {
      this.setListenerValue((StringPanelValue)object, field, listener);
   }

   @Override
   public void setListener(DataObject object, int field, Listener2 listener) {
      this.setListener((StringPanelValue)object, field, listener);
   }

   @Override
   public void setDisplay(DataObject object, int field, String text) {
      this.setDisplay((StringPanelValue)object, field, text);
   }

   @Override
   public void setString(DataObject object, int field, String text) {
      this.setString((StringPanelValue)object, field, text);
   }

   @Override
   protected void applyString(DataObject object, int field, String text) {
      this.applyString((StringPanelValue)object, field, text);
   }

   @Override
   public String getString(DataObject object, int field) {
      return this.getString((StringPanelValue)object, field);
   }

   @Override
   protected DeviceContext getDeviceContext() {
      // Returns a new StringPanelValue on each call.
      return this.createPreset();
   }
}
