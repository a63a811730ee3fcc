/*
 * Holds a native long handle that is set once and then only read.
 */
package unnamed;

public abstract class NativeObject {
   protected final long handle;

   public NativeObject(long handle) {
      this.handle = handle;
   }

   public long getHandle() {
      return this.handle;
   }
}
