package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class SearchSessionWidget extends SessionWidgetBase {
   public static final SearchSessionWidget INSTANCE = new SearchSessionWidget();
   /**
    * Shared, lazily created session field descriptor; null until the first getSessionDescriptor
    * call.
    */
   private static SessionDescriptor descriptor = null;

   private SearchSessionWidget() {
      super("search_session_widget", 2848);
   }

   protected SearchSessionWidget(String name, int id) {
      super(name, id);
   }

   @Override
   public void registerSuperTypes() {
      this.addSuperType(SessionWidgetBase.INSTANCE);
   }

   @Override
   protected void collectFields(List fields) {
      super.collectFields(fields);
      // Appended after the inherited fields, so the list keeps base fields first.
      this.addField(this.getSessionDescriptor(), fields);
   }

   @Override
   public void finishRegistration() {
      super.finishRegistration();
   }

   @Override
   public Class getInstanceClass() {
      return BrowserPanel.class;
   }

   @Override
   public String getCategory() {
      return "library";
   }

   public SessionDescriptor getSessionDescriptor() {
      if(descriptor == null) {
         // Id 9040 matches the id setBrowserPanelField and getBrowserPanelField use for
         // panel.document, so this descriptor and those cases address the same field.
         descriptor = new SessionDescriptorImpl("search_session", 9040, INSTANCE, "float_library.search_session", "search_session", false, 264);
      }

      assert Checks.check(descriptor != null);

      return descriptor;
   }

   protected void setBrowserPanelField(BrowserPanel panel, int fieldId, DeviceContext value) {
      assert Checks.check(panel != null);

      // Id 0 is rejected as a precondition, checked only when assertions are enabled.
      assert Checks.check(fieldId != 0);

      // Field ids not handled here belong to the base browser
      switch(fieldId) {
      case 9040:
         // Throws ClassCastException unless value is a ControlTarget; the 9161 case likewise
         // requires a Document.
         panel.document = (ControlTarget)value;
         break;
      case 9161:
         panel.ownerDocument = (Document)value;
         break;
      default:
         // The super. call runs the inherited implementation directly, not the
         // setAbstractBrowserField override below, so it does not loop back here.
         super.setAbstractBrowserField(panel, fieldId, value);
      }

   }

   public DeviceContext getBrowserPanelField(BrowserPanel panel, int fieldId) {
      assert Checks.check(panel != null);

      assert Checks.check(fieldId != 0);

      switch(fieldId) {
      // Ids 7598 through 7722 have getters here but no matching set case, so setting them falls
      // through to the inherited setter.
      case 7598:
         return panel.getField7598();
      case 7605:
         return panel.getField7605();
      case 7661:
         return panel.getField7661();
      case 7716:
         return panel.getField7716();
      case 7717:
         return panel.getField7717();
      case 7718:
         return panel.getField7718();
      case 7719:
         return panel.getField7719();
      case 7722:
         return panel.getField7722();
      case 9040:
         // Casts the stored ControlTarget to DeviceContext, which throws ClassCastException if the
         // stored object does not implement it.
         return (DeviceContext)panel.getDocumentSession();
      case 9161:
         return (DeviceContext)panel.getOwnerDocument();
      default:
         return super.getAbstractBrowserField(panel, fieldId);
      }
   }

   @Override
   public DeviceContext getAbstractBrowserField(AbstractBrowser browser, int fieldId) {
      // Throws ClassCastException when browser is not a BrowserPanel; the other overrides below
      // cast the same way.
      return this.getBrowserPanelField((BrowserPanel)browser, fieldId);
   }

   @Override
   protected void setAbstractBrowserField(AbstractBrowser browser, int fieldId, DeviceContext value) {
      this.setBrowserPanelField((BrowserPanel)browser, fieldId, value);
   }

   @Override
   public DeviceContext getFocusPanelField(FocusPanel panel, int fieldId) {
      return this.getBrowserPanelField((BrowserPanel)panel, fieldId);
   }

   @Override
   protected void setFocusPanelField(FocusPanel panel, int fieldId, DeviceContext value) {
      this.setBrowserPanelField((BrowserPanel)panel, fieldId, value);
   }

   @Override
   public DeviceContext getCloneableField(Cloneable cloneable, int fieldId) {
      return this.getBrowserPanelField((BrowserPanel)cloneable, fieldId);
   }

   @Override
   protected void setCloneableField(Cloneable cloneable, int fieldId, DeviceContext value) {
      this.setBrowserPanelField((BrowserPanel)cloneable, fieldId, value);
   }

   @Override
   public DeviceContext getWidgetField(Widget widget, int fieldId) {
      return this.getBrowserPanelField((BrowserPanel)widget, fieldId);
   }

   @Override
   protected void setWidgetField(Widget widget, int fieldId, DeviceContext value) {
      this.setBrowserPanelField((BrowserPanel)widget, fieldId, value);
   }

   @Override
   protected void setModelField(ModelContext model, int fieldId, DeviceContext value) {
      this.setBrowserPanelField((BrowserPanel)model, fieldId, value);
   }

   @Override
   public DeviceContext getModelField(ModelContext model, int fieldId) {
      return this.getBrowserPanelField((BrowserPanel)model, fieldId);
   }
}
