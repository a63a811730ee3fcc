/*
 * Enumerates two bit-depth choices, each pairing an integer value with a text label under one
 * shared format id and key. Each constant can have an encoding setup entry attached once.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue2;

public enum BitDepth implements EnumValue2 {
   BIT16(0, "bit16"),
   BIT24(1, "bit24");

   private final int value;
   private final String label;
   private NativeEnumEntry encodingSetup;

   /**
    * Maps 0 to BIT16 and 1 to BIT24; any other value, such as 2, yields null rather than an
    * exception.
    */
   public static BitDepth fromValue(int value) {
      switch(value) {
         case 0:
            return BIT16;
         case 1:
            return BIT24;
         default:
            return null;
      }
   }

   private BitDepth(int value, String label) {
      assert label != null;

      assert !label.isEmpty();

      this.value = value;
      this.label = label;
   }

   @Override
   public int getValue() {
      return this.value;
   }

   @Override
   public String getLabel() {
      return this.label;
   }

   @Override
   public int getFormatId() {
      return 4011;
   }

   @Override
   public String getFormatKey() {
      return "float_core.flac_encoding_profile";
   }

   @Override
   public NativeEnumEntry getEncodingSetup() {
      return this.encodingSetup;
   }

   /**
    * With assertions enabled, a null argument or a second call fails. The entry is stored on the
    * enum constant, so every user of that constant sees it.
    */
   public void setEncodingSetup(NativeEnumEntry encodingSetup) {
      assert encodingSetup != null;

      assert this.encodingSetup == null;

      this.encodingSetup = encodingSetup;
   }
}
