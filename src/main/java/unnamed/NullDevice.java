/*
 * Singleton device template that does nothing: it writes no output, ignores consumed entries,
 * returns a shared visitor from NullVisitors and treats every other template as compatible.
 */
package unnamed;

import java.util.List;

public class NullDevice extends DeviceTemplate {
   private static final NullDevice INSTANCE = new NullDevice();

   public static NullDevice getInstance() {
      return INSTANCE;
   }

   private NullDevice() {
   }

   @Override
   public FileVisitorBase createVisitor(FileTreeReader reader, EntryInfo entry) {
      return NullVisitors.instance();
   }

   @Override
   public void write(com.drarovan.base.io.IrOutputStream output) {
   }

   @Override
   protected boolean isCompatible(DeviceTemplate other) {
      return true;
   }

   @Override
   public int getKind() {
      return 3;
   }

   @Override
   public void consume(List entries) {
   }
}
