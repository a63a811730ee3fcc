/*
 * Exposes a compact browser through many model interfaces by splitting them between two sources.
 * Node-side accessors (model context, panels, widgets, nodes, device context, transferable and
 * clone) return the abstract getBrowser(). Type-side accessors (host, session widget, widget and
 * panel types, displayable, lockable, nameable, resettable, environment) return getBrowserType().
 * Here getBrowserType() throws IllegalStateException, so each type-side accessor fails unless a
 * subclass overrides it.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;

public abstract class CompactBrowserBase extends BrowserPanel implements CompactBrowserModel {

   protected CompactBrowserBase() {
   }

   /**
    * Final and empty, so subclasses cannot extend it and calling it changes nothing.
    */
   protected final void setUpBase() {
   }

   /**
    * Subclasses supply the browser node here; eleven accessors below, clone included, return this
    * object.
    */
   public abstract CompactBrowser getBrowser();

   /**
    * Throws unconditionally at this level, so every accessor that delegates here throws too until
    * a subclass overrides this method.
    */
   public CompactSearchSessionWidget getBrowserType() {
      throw new IllegalStateException();
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      // Adds no checks of its own; only the inherited invariants are verified.
      super.checkInvariants();
   }

   @Override
   public Host getHost() {
      return this.getBrowserType();
   }

   @Override
   public ModelContext getModelContext() {
      return this.getBrowser();
   }

   @Override
   public SearchSessionWidget getSessionWidget() {
      return this.getBrowserType();
   }

   @Override
   public BrowserPanel getBrowserPanel() {
      return this.getBrowser();
   }

   @Override
   public LibraryWidgetType getLibraryWidgetType() {
      return this.getBrowserType();
   }

   @Override
   public LibraryWidget getLibraryWidget() {
      return this.getBrowser();
   }

   @Override
   public FocusPanelType getFocusPanelType() {
      return this.getBrowserType();
   }

   @Override
   public FocusPanel getFocusPanel() {
      return this.getBrowser();
   }

   @Override
   public PanelType getPanelType() {
      return this.getBrowserType();
   }

   @Override
   public Panel getPanel() {
      return this.getBrowser();
   }

   @Override
   public Displayable getDisplayable() {
      return this.getBrowserType();
   }

   @Override
   public BaseNode getBaseNode() {
      return this.getBrowser();
   }

   @Override
   public Lockable getLockable() {
      return this.getBrowserType();
   }

   @Override
   public CloneableNode getCloneableNode() {
      return this.getBrowser();
   }

   @Override
   public Nameable getNameable() {
      return this.getBrowserType();
   }

   @Override
   public Widget getBaseWidget() {
      return this.getBrowser();
   }

   @Override
   public Resettable getResettable() {
      return this.getBrowserType();
   }

   @Override
   public Transferable getTransferable() {
      return this.getBrowser();
   }

   @Override
   public DeviceContext getDeviceContext() {
      return this.getBrowser();
   }

   @Override
   public Environment getEnvironment() {
      return this.getBrowserType();
   }

   /**
    * Returns the browser itself rather than a new copy, so the "clone" is the same object that
    * getBrowser() returns.
    */
   @Override
   public Object clone() {
      return this.getBrowser();
   }
}
