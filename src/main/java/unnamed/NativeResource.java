package unnamed;

/** An object backed by a resource of a native library, reachable by its handle and freed with {@link #release()}. */
public interface NativeResource
{
   long getNativeHandle();

   void release();
}
