package unnamed;

/**
 * A document of a versioned file format: the version of the format its content is in, which a format's conversion
 * sets when it brings a document read in an older version up to date.
 */
public class VersionedObject {
   private int version;

   public void setVersion(int version) {
      this.version = version;
   }
}
