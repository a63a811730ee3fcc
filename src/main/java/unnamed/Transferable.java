package unnamed;

/** Something that is handed from one place to another (copied, shown, bound). */
public interface Transferable {
   /** Shows the label in the color (of the object it names). */
   static void applyColor(FocusListener.Entry label, Object color) {
      label.setColor(color);
   }

   /**
    * Binds a control's value to the model's: the control takes the model's value now and on each change, and a
    * settable model takes each value the control is set to.
    */
   static void transfer(SettableValue control, SettableValue model) {
      control.setCurrentValue(model.getValue());
      model.addListener(event -> {
         if (!java.util.Objects.equals(control.getValue(), model.getValue())) {
            control.setCurrentValue(model.getValue());
         }
      });
      if (model.isSettable()) {
         control.addListener(event -> {
            if (!java.util.Objects.equals(control.getValue(), model.getValue())) {
               model.setCurrentValue(control.getValue());
            }
         });
      }
   }

   /** Saves the value into the state (as it is now). */
   static void link(SettableDoubleValue state, SettableDoubleValue value) {
      state.setDoubleValue(value.getDoubleValue());
   }

   static void link(BooleanValue2 state, BooleanValue2 value) {
      state.setBoolValue(value.getBoolValue());
   }

   static void link(StringValueHolder state, StringValueHolder value) {
      state.setValue(value.getValue());
   }

   /** Shows the light's value in the snapshot's light state (as it is now). */
   static void bind(LightValue state, ReadOnlyValue value) {
      state.setValue(value.getValue());
   }
}
