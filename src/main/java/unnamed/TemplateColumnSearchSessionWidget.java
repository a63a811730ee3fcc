/*
 * Singleton, non-abstract type descriptor for TemplateBrowserPanel, registered under
 * ColumnBasedSearchSessionWidget and adding no fields of its own. Its four create* factories all
 * return a new, uninitialized panel from newPanel, and its session descriptor is cached lazily in
 * its own static field.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class TemplateColumnSearchSessionWidget extends ColumnBasedSearchSessionWidget {
   public static final TemplateColumnSearchSessionWidget INSTANCE = new TemplateColumnSearchSessionWidget();
   /**
    * Separate from SearchSessionWidget's cache; null until first requested.
    */
   private static SessionDescriptor descriptor = null;

   private TemplateColumnSearchSessionWidget() {
      super("template_column_based_search_session_widget", 2712);
   }

   @Override
   public void registerSuperTypes() {
      this.addSuperType(ColumnBasedSearchSessionWidget.INSTANCE);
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
      return TemplateBrowserPanel.class;
   }

   protected TemplateBrowserPanel newPanel() {
      // Uses the protected constructor directly, so the panel skips the initTemplate and
      // completeInit steps that TemplateBrowserPanel.create performs.
      return new TemplateBrowserPanel();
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
         // Reuses field id 9040, the same id SearchSessionWidget maps to panel.document, with a
         // template-specific qualified name.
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
