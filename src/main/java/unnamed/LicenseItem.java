/*
 * One license entry decoded by LicenseReader: identity strings, version, optional expiry, flags,
 * plus feature and tag collections that the reader fills in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LicenseItem {
   String key;
   String code;
   String name;
   int version;
   boolean expiring;
   Date expiryDate;
   LicenseFlags flags;

   public final int getVersion() {
      return this.version;
   }

   public final String getName() {
      return this.name;
   }

   public final boolean isExpiring() {
      return this.expiring;
   }

   /**
    * Returns the live list rather than a copy, which is how the reader adds features.
    */
   public List getFeatures() {
      return this.features;
   }

   public Set getTags() {
      return this.tags;
   }

   final List features = new ArrayList();
   final Set tags = new HashSet();
}
