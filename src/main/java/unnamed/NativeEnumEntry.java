package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * An entry of an enumeration as the engine and the controllers see it: the value it stands for.
 */
public class NativeEnumEntry {
   private final EnumValue2 value;

   public NativeEnumEntry( final EnumValue2 value ) {
      this.value = value;
   }

   public EnumValue2 getValue() {
      return value;
   }

   @Override
   public String toString() {
      return value.getName();
   }
}
