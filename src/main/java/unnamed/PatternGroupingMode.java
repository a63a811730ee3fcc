/*
 * Two note-pattern grouping modes, with codes 0 and 1 and labels, all under one enum type id and
 * name. parentGroup starts null and is set later through setParentGroup.
 */
package unnamed;

public enum PatternGroupingMode implements com.drarovan.ramona.core.EnumValue2 {
   TRACK(0, "track"),
   PITCH(1, "pitch");

   private final int code;
   private final String label;
   /**
    * Not final: since each constant is a single shared instance, setting it once affects every
    * user.
    */
   private NativeEnumEntry parentGroup;

   private PatternGroupingMode(int code, String label) {
      assert label != null;

      assert !label.isEmpty();

      this.code = code;
      this.label = label;
   }

   @Override
   public int getCode() {
      return this.code;
   }

   @Override
   public String getLabel() {
      return this.label;
   }

   @Override
   public int getEnumTypeId() {
      return 959;
   }

   @Override
   public String getEnumTypeName() {
      return "float_core.note_pattern_grouping";
   }

   @Override
   public NativeEnumEntry getParentGroup() {
      return this.parentGroup;
   }

   public void setParentGroup(NativeEnumEntry parentGroup) {
      // When assertions are enabled, these checks allow only one non-null assignment per constant.
      assert parentGroup != null;

      assert this.parentGroup == null;

      this.parentGroup = parentGroup;
   }
}
