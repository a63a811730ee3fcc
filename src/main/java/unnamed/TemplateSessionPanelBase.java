/*
 * Abstract base for TemplateSessionPanel that pins every *Type accessor to the
 * TemplateSearchSessionWidget singleton and routes every copy* accessor, getBrowserPanel and clone
 * through a Cloner copy of this panel. getBrowser is the exception: it returns this panel itself.
 * getDocumentSession is narrowed to DocumentSession through the superclass value.
 */
package unnamed;

import com.drarovan.ramona.core.Cloner;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;

public abstract class TemplateSessionPanelBase extends CompactBrowser implements TemplateSessionPanelBaseApi {
   protected TemplateSessionPanelBase() {
   }

   /**
    * Empty final hook called last by initTemplateSession.
    */
   protected final void finishCompactInit() {
   }

   @Override
   public CompactBrowser getBrowser() {
      // Returns the live panel, unlike getBrowserPanel and copyCompactBrowser, which return Cloner
      // results.
      return this;
   }

   public TemplateSessionPanel copyTemplateSessionPanel() {
      // Creates a new Cloner per call; the cast fails with ClassCastException unless this object
      // is a TemplateSessionPanel.
      return (TemplateSessionPanel)(new Cloner()).copy((TemplateSessionPanel)this);
   }

   public TemplateSearchSessionWidget templateSearchSessionWidgetType() {
      return TemplateSearchSessionWidget.INSTANCE;
   }

   public DocumentSession getCompactDocumentSession() {
      // Throws ClassCastException if the superclass's document target is not a DocumentSession;
      // calling super avoids recursing into the getDocumentSession override.
      return (DocumentSession)super.getDocumentSession();
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      // Adds no checks beyond the superclass's.
      super.checkInvariants();
   }

   @Override
   public Host hostType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public ControlTarget getDocumentSession() {
      return this.getCompactDocumentSession();
   }

   @Override
   public ModelContext copyModelContext() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public CompactSearchSessionWidget compactSearchSessionWidgetType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public CompactBrowser copyCompactBrowser() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public SearchSessionWidget getSessionWidget() {
      // Makes the session widget the same singleton the *Type methods return.
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public BrowserPanel getBrowserPanel() {
      // Callers asking for the browser panel get a Cloner result, not this object; getBrowser
      // gives the live panel.
      return this.copyTemplateSessionPanel();
   }

   @Override
   public SessionWidgetBase sessionWidgetBaseType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public AbstractBrowser copyAbstractBrowser() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Selectable selectableType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public FocusPanel copyFocusPanel() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Viewable viewableType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public Container copyContainer() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Displayable displayableType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public BaseNode copyBaseNode() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Lockable lockableType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public Cloneable copyCloneable() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Nameable nameableType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public Widget copyWidget() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Resettable resettableType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public Transferable copyTransferable() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public DeviceContext copyDeviceContext() {
      return this.copyTemplateSessionPanel();
   }

   @Override
   public Environment environmentType() {
      return this.templateSearchSessionWidgetType();
   }

   @Override
   public Object clone() {
      // Does not use Object.clone; the result comes from copyTemplateSessionPanel.
      return this.copyTemplateSessionPanel();
   }
}
