package unnamed;

import java.io.File;

public interface FileMatcher {

  /**
   * Tests whether the supplied file should be accepted.
   * @param file the input file
   * @return {@code true} if the file should be accepted
   */
  boolean accept(File file);
}
