/*
 * Abstract base for browser panels that holds one document target and answers a set of typed
 * accessor calls from two sources. Every *Type method returns getSessionWidget(), and every copy*
 * method plus clone returns getBrowserPanel(); subclasses supply both. Until initDocument is
 * called, getDocumentSession returns null.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;

public abstract class BrowserPanelBase extends AbstractBrowser implements BrowserPanelBaseApi {
   /**
    * Set only through initDocument and read back unchanged by getDocumentSession.
    */
   protected ControlTarget document;

   protected BrowserPanelBase() {
   }

   protected final void initDocument(ControlTarget document) {
      // Enforced only when assertions are enabled; without them a null document is stored as is.
      assert Checks.check(document != null);

      this.document = document;
   }

   public abstract BrowserPanel getBrowserPanel();

   /**
    * Subclasses must override this: the base version always throws, and hostType, selectableType
    * and the other *Type methods below all call it.
    */
   public SearchSessionWidget getSessionWidget() {
      throw new IllegalStateException();
   }

   public ControlTarget getDocumentSession() {
      return this.document;
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
   }

   @Override
   public Host hostType() {
      return this.getSessionWidget();
   }

   @Override
   public ModelContext copyModelContext() {
      return this.getBrowserPanel();
   }

   @Override
   public SessionWidgetBase sessionWidgetBaseType() {
      return this.getSessionWidget();
   }

   @Override
   public AbstractBrowser copyAbstractBrowser() {
      return this.getBrowserPanel();
   }

   @Override
   public Selectable selectableType() {
      return this.getSessionWidget();
   }

   @Override
   public FocusPanel copyFocusPanel() {
      return this.getBrowserPanel();
   }

   @Override
   public Viewable viewableType() {
      return this.getSessionWidget();
   }

   @Override
   public Container copyContainer() {
      return this.getBrowserPanel();
   }

   @Override
   public Displayable displayableType() {
      return this.getSessionWidget();
   }

   @Override
   public BaseNode copyBaseNode() {
      return this.getBrowserPanel();
   }

   @Override
   public Lockable lockableType() {
      return this.getSessionWidget();
   }

   @Override
   public Cloneable copyCloneable() {
      return this.getBrowserPanel();
   }

   @Override
   public Nameable nameableType() {
      return this.getSessionWidget();
   }

   @Override
   public Widget copyWidget() {
      return this.getBrowserPanel();
   }

   @Override
   public Resettable resettableType() {
      return this.getSessionWidget();
   }

   @Override
   public Transferable copyTransferable() {
      return this.getBrowserPanel();
   }

   @Override
   public DeviceContext copyDeviceContext() {
      return this.getBrowserPanel();
   }

   @Override
   public Environment environmentType() {
      return this.getSessionWidget();
   }

   /**
    * Returns whatever getBrowserPanel gives rather than calling Object.clone, so the subclass
    * decides what a clone is.
    */
   @Override
   public Object clone() {
      return this.getBrowserPanel();
   }
}
