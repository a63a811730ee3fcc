/*
 * Singleton, non-abstract type descriptor for TemplateSessionPanel, registered under
 * CompactSearchSessionWidget and adding no fields of its own. The four create* factories each
 * return a new panel from newPanel, and the session descriptor is built on first request and
 * cached in a static field.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class TemplateSearchSessionWidget extends CompactSearchSessionWidget {
   public static final TemplateSearchSessionWidget INSTANCE = new TemplateSearchSessionWidget();
   private static SessionDescriptor descriptor = null;

   private TemplateSearchSessionWidget() {
      super("template_search_session_widget", 3053);
   }

   @Override
   public void registerSuperTypes() {
      this.addSuperType(CompactSearchSessionWidget.INSTANCE);
   }

   @Override
   protected void collectFields(List fields) {
      super.collectFields(fields);
   }

   @Override
   public void finishRegistration() {
      super.finishRegistration();
   }

   @Override
   public Class getInstanceClass() {
      return TemplateSessionPanel.class;
   }

   protected TemplateSessionPanel newPanel() {
      // The panel has not run initTemplateSession, so its getCollectionKind returns null until
      // that runs.
      return new TemplateSessionPanel();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategory() {
      return "library";
   }

   @Override
   public SessionDescriptor getSessionDescriptor() {
      if(descriptor == null) {
         // Same field id 9040 and the same qualified name as TemplateColumnSearchSessionWidget's
         // descriptor, but each class keeps its own instance.
         descriptor = new SessionDescriptorImpl("search_session", 9040, INSTANCE, "float_library.template_search_session", "search_session", false, 264);
      }

      assert Checks.check(descriptor != null);

      return descriptor;
   }

   @Override
   protected FocusPanel createFocusPanel() {
      return this.newPanel();
   }

   @Override
   protected Container createContainer() {
      return this.newPanel();
   }

   @Override
   protected BaseNode createBaseNode() {
      return this.newPanel();
   }

   @Override
   protected DeviceContext createDeviceContext() {
      return this.newPanel();
   }
}
