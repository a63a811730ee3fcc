/*
 * File format that accepts legacy data and lists a single format version. Its conversion ignores
 * the source object and only sets the target's version to 77.
 */
package unnamed;

public class PresetFileFormat extends com.drarovan.base.serial.file.FileFormat {
   @Override
   protected void convert(VersionedObject source, VersionedObject target) {
      target.setVersion(77);
   }

   public PresetFileFormat() {
      super(1394203031179L, new com.drarovan.base.serial.FormatVersion[]{new com.drarovan.base.serial.FormatVersion(46)});
   }

   @Override
   protected boolean supportsLegacy() {
      return true;
   }
}
