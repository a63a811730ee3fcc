/*
 * Singleton library location for packaged multi-sample libraries that is never optional. Its
 * entries are of type SampleEntry, and registerDefaults seeds it with the shared
 * LibraryLocation.DEFAULT_ENTRIES.
 */
package unnamed;

import java.util.List;

public class PackagedSamplesLocation extends LibraryLocation {
   public static final PackagedSamplesLocation INSTANCE = new PackagedSamplesLocation();

   private PackagedSamplesLocation() {
      super("packaged_multi_samples_library_location", 1315);
   }

   @Override
   public void registerDefaults() {
      this.addEntries(LibraryLocation.DEFAULT_ENTRIES);
   }

   @Override
   protected void addEntries(List entries) {
      super.addEntries(entries);
   }

   @Override
   public void refresh() {
      super.refresh();
   }

   @Override
   public Class getEntryType() {
      return SampleEntry.class;
   }

   /**
    * Builds a new SampleEntry on every call, and createDeviceContext uses it, so no two device
    * contexts share an entry.
    */
   protected SampleEntry createEntry() {
      return new SampleEntry();
   }

   @Override
   public boolean isOptional() {
      return false;
   }

   @Override
   protected com.drarovan.ramona.core.DeviceContext createDeviceContext() {
      return this.createEntry();
   }
}
