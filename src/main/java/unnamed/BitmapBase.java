package unnamed;

/** Something that hands out bitmaps to draw. */
public interface BitmapBase {
}
