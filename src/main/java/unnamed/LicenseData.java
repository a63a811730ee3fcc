/*
 * Holds what a licence reader found in a verified licence file, set once by the constructor; of
 * the eight fields, only the owner, the items and the term can be read back here.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * The content of a verified licence file, as {@link LicenseReader} reads it.
 */
public final class LicenseData {
   private final byte[] key;
   private final String owner;
   private final String issued;
   private final int code;
   private final boolean flags;
   private final List items;
   private final LicenseTerm term;
   private final Date date;

   /**
    * The key array and the item list are stored as passed, without copying, so later changes by
    * the caller show through.
    */
   public LicenseData(byte[] key, String owner, String issued, int code, boolean flags, List items, LicenseTerm term,
         Date date) {
      this.key = key;
      this.owner = owner;
      this.issued = issued;
      this.code = code;
      this.flags = flags;
      this.items = items;
      this.term = term;
      this.date = date;
   }

   public String getOwner() {
      return this.owner;
   }

   public List getItems() {
      return this.items;
   }

   public LicenseTerm getTerm() {
      return this.term;
   }
}
