/*
 * Singleton native enum definition whose values are the OpusProfile constants. Each native entry
 * is configured by the profile object that the entry itself holds.
 */
package unnamed;

public class OpusEncodingProfile extends NativeEnumDefinition {
   public static final OpusEncodingProfile INSTANCE = new OpusEncodingProfile();

   private OpusEncodingProfile() {
      super("opus_encoding_profile", 4015);
   }

   public OpusProfile[] getProfiles() {
      return OpusProfile.values();
   }

   @Override
   protected void applyTo(NativeEnumEntry entry) {
      ((OpusProfile)entry.getValue()).applyTo(entry);
   }

   @Override
   public com.drarovan.ramona.core.EnumValue[] getValues() {
      return this.getProfiles();
   }
}
