package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Assertions;
import unnamed.StringValueTarget;

/**
 * A text of the project (e.g. a scene's name) that an extension observes and sets.
 */
public class SettableStringValueProxy extends StringValueProxy implements SettableStringValue {
   public SettableStringValueProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   /**
    * Follows the text of the source, the text of the object at the index of its row (the source holds that
    * object's text only).
    */
   public void setTarget(StringValueTarget source, int index) {
      assert Assertions.check(isDocumentThread());
      setTarget(source);
   }

   @Override
   public void set(String value) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(value, "value");
      exec(() -> {
         final StringValueTarget target = (StringValueTarget) getTarget();
         if (target != null) {
            target.setValue(value);
         }
      });
   }
}
