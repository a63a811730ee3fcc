package unnamed;

public interface BitmapSource extends BitmapBase {
   Bitmap getCurrent();

   Bitmap getCurrentFor(InstrumentClip clip);
}
