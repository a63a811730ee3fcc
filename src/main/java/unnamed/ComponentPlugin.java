/*
 * Plugin that carries a UUID restored from saved state and passes it to the factory that builds
 * its component view. The UUID is handled after the base class state in both saving and loading,
 * so the two sequences stay in the same order.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.flt.packaging.core.UuidChecks;

import java.io.IOException;
import java.util.UUID;

public class ComponentPlugin extends PluginBase implements Identifiable, Stateful {
   private UUID uuid;

   public ComponentPlugin(PluginContext context, NativeMemoryBlock block) {
      super(context, block);
   }

   @Override
   public UUID getId() {
      return this.uuid;
   }

   public UUID getUuid() {
      return this.uuid;
   }

   @Override
   public boolean isUuidValid() {
      // Validity is decided entirely by UuidChecks on the stored value.
      return UuidChecks.isValid(this.uuid);
   }

   @Override
   protected void saveState() throws IOException, SerialException {
      super.saveState();
      this.writeUuid();
   }

   @Override
   protected void loadState() throws IOException, SerialException {
      super.loadState();
      this.uuid = this.readUuid();
   }

   @Override
   protected ComponentView createComponent(SortKey sortKey, String name, String label) {
      // The UUID is whatever loadState last read, and null if no state has been loaded yet.
      return ComponentFactory2.create(sortKey, name, label, this.getEnvironment(), this.uuid, this.getModel(), this.getMixer());
   }
}
