package unnamed;

import java.io.File;

/** Metadata read from one library item (a file or a bundle folder). */
public interface ItemMetadata {
    File getFile();
}
