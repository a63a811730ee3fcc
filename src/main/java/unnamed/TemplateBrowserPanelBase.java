/*
 * Abstract base for TemplateBrowserPanel that pins every *Type accessor to the
 * TemplateColumnSearchSessionWidget singleton and routes every copy* accessor, getBrowserPanel and
 * clone through a Cloner copy of this panel. It also narrows getDocumentSession to
 * DocumentSession. These overrides replace the inherited versions, including getSessionWidget and
 * getBrowserPanel.
 */
package unnamed;

import com.drarovan.ramona.core.Cloner;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;

public abstract class TemplateBrowserPanelBase extends AbstractColumnBrowser implements TemplateBrowserPanelBaseApi {
   protected TemplateBrowserPanelBase() {
   }

   /**
    * Empty final hook; initTemplate in TemplateBrowserPanel calls it as its last step.
    */
   protected final void finishColumnInit() {
   }

   public TemplateBrowserPanel copyTemplateBrowserPanel() {
      // Creates a new Cloner on every call and returns its copy of this panel; the cast requires
      // this object to be a TemplateBrowserPanel at run time, otherwise ClassCastException.
      return (TemplateBrowserPanel)(new Cloner()).copy((TemplateBrowserPanel)this);
   }

   public TemplateColumnSearchSessionWidget templateColumnSearchSessionWidgetType() {
      return TemplateColumnSearchSessionWidget.INSTANCE;
   }

   public DocumentSession getColumnDocumentSession() {
      // Throws ClassCastException if the document target stored by the superclass is not a
      // DocumentSession.
      return (DocumentSession)super.getDocumentSession();
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
   }

   @Override
   public Host hostType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   /**
    * Narrows the inherited getter through getColumnDocumentSession, which calls super and so does
    * not recurse into this override.
    */
   @Override
   public ControlTarget getDocumentSession() {
      return this.getColumnDocumentSession();
   }

   @Override
   public ModelContext copyModelContext() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public ColumnBasedSearchSessionWidget columnBasedSearchSessionWidgetType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public AbstractColumnBrowser copyAbstractColumnBrowser() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public SearchSessionWidget getSessionWidget() {
      // Replaces the inherited session widget with the template column widget, so hostType and the
      // other *Type methods agree with it.
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public BrowserPanel getBrowserPanel() {
      // Goes through copyTemplateBrowserPanel like the copy* methods instead of returning this
      // panel directly.
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public SessionWidgetBase sessionWidgetBaseType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public AbstractBrowser copyAbstractBrowser() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Selectable selectableType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public FocusPanel copyFocusPanel() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Viewable viewableType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public Container copyContainer() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Displayable displayableType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public BaseNode copyBaseNode() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Lockable lockableType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public Cloneable copyCloneable() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Nameable nameableType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public Widget copyWidget() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Resettable resettableType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public Transferable copyTransferable() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public DeviceContext copyDeviceContext() {
      return this.copyTemplateBrowserPanel();
   }

   @Override
   public Environment environmentType() {
      return this.templateColumnSearchSessionWidgetType();
   }

   @Override
   public Object clone() {
      // Returns the Cloner result instead of using Object.clone.
      return this.copyTemplateBrowserPanel();
   }
}
