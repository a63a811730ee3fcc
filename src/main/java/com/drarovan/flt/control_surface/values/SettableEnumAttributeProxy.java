package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.EnumValue;
import com.drarovan.ramona.core.EnumValue2;
import com.drarovan.ramona.core.EnumValueTarget;

import unnamed.Assertions;
import unnamed.ParameterException;

/**
 * An enum value of the project that an extension also sets, by the ids it sees.
 */
public class SettableEnumAttributeProxy extends EnumAttributeProxy implements SettableEnumValue {

   public SettableEnumAttributeProxy(ControlSurfaceObject parent, EnumValue2 defaultValue) {
      super(parent, defaultValue);
   }

   /**
    * The id an extension sees for a value; sub classes of enums of the model name their own ids here.
    */
   protected String getEnumValueId(EnumValue value) {
      return super.getEnumValueId((EnumValue2) value);
   }

   @Override
   protected String getEnumValueId(EnumValue2 value) {
      return value instanceof EnumValue ? getEnumValueId((EnumValue) value) : super.getEnumValueId(value);
   }

   @Override
   public void set(String id) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(id, "value");
      final EnumValue2 value = findEnumValue(id);
      if (value == null) {
         throw new ParameterException("Unknown value " + id);
      }
      exec(() -> {
         final EnumValueTarget target = (EnumValueTarget) getTarget();
         if (target != null) {
            target.setValue(value);
         }
      });
   }
}
