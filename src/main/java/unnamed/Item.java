package unnamed;

import com.drarovan.base.io.FileLocation;

/** An item of the browser (a preset, device, file): its name and, for files, its location. */
public interface Item {
    String getName();

    /** The location of the item's file, or null. */
    FileLocation getLocation();
}
