package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.PropertyBinding;

import java.util.HashMap;

public abstract class ExpandableWidget extends BrowserPanel implements ExpandableWidgetModel {

   private static HashMap valueListeners;
   protected boolean expanded = false;
   static final boolean assertionsDisabled = !ExpandableWidget.class.desiredAssertionStatus();

   protected ExpandableWidget() {
   }

   protected final void initialize() {
   }

   @Override
   public void dispose() {
      if(!assertionsDisabled && !AssertionUtil.check(!this.isDisposed())) {
         throw new AssertionError();
      } else {
         if(valueListeners != null) {
            valueListeners.remove(this);
         }

         super.dispose();
      }
   }

   public abstract AbstractColumnBrowser getWidget();

   @Override
   protected Widget createContent(com.drarovan.flt.document.core.iface.Document owner, ControlTarget target) {
      return this.createRootLayout(owner, (DocumentSession)target);
   }

   protected abstract Widget createRootLayout(com.drarovan.flt.document.core.iface.Document document, DocumentSession documentSession);

   public ColumnBasedSearchSessionWidget getWidgetType() {
      throw new IllegalStateException();
   }

   public PropertyBinding createParameterBinding() {
      if(!assertionsDisabled && !AssertionUtil.check(this.isInitialized())) {
         throw new AssertionError();
      } else {
         return new PropertyBinding(this, this.getWidgetType().getExpandedModeProperty());
      }
   }

   public boolean isExpanded() {
      if(!assertionsDisabled && !AssertionUtil.check(this.isInitialized())) {
         throw new AssertionError();
      } else {
         return this.expanded;
      }
   }

   public void setExpanded(boolean expanded) {
      if(!assertionsDisabled && !this.isInitialized()) {
         throw new AssertionError();
      } else {
         ObservableValue expandedProperty = this.findProperty("is_in_expanded_mode");
         if(expandedProperty != null) {
            if(expandedProperty.isSettable()) {
               expandedProperty.setValue(expanded);
            }
         } else {
            this.applyExpanded(expanded);
         }

      }
   }

   protected void applyExpanded(boolean expanded) {
      if(!assertionsDisabled && !this.isInitialized()) {
         throw new AssertionError();
      } else if(expanded != this.expanded) {
         boolean wasExpanded = this.expanded;
         this.expanded = expanded;
         this.onExpandedChanged(wasExpanded);
         if(valueListeners != null) {
            ObservableValueBase listeners = (ObservableValueBase)valueListeners.get(this);
            if(listeners != null) {
               listeners.fireValueChanged(this.createParameterBinding(), expanded, wasExpanded);
            }
         }

      }
   }

   protected void onExpandedChanged(boolean wasExpanded) {
      if(!assertionsDisabled && !AssertionUtil.check(this.isInitialized())) {
         throw new AssertionError();
      }
   }

   public void addExpandedListener(Listener2 listener) {
      if(!assertionsDisabled && !AssertionUtil.check(listener != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(this.isInitialized())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(!this.isDisposed())) {
         throw new AssertionError();
      } else {
         if(valueListeners == null) {
            valueListeners = new HashMap();
         }

         ObservableValueBase listeners = (ObservableValueBase)valueListeners.get(this);
         if(listeners == null) {
            listeners = new ObservableValueBase();
            valueListeners.put(this, listeners);
         }

         listeners.addListener(listener);
      }
   }

   public void removeExpandedListener(Listener2 listener) {
      if(!assertionsDisabled && !AssertionUtil.check(this.isInitialized())) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(valueListeners != null)) {
         throw new AssertionError();
      } else {
         if(valueListeners != null) {
            ObservableValueBase listeners = (ObservableValueBase)valueListeners.get(this);
            if(listeners != null) {
               listeners.removeListener(listener);
               if(listeners.getListenerCount() == 0) {
                  valueListeners.remove(this);
               }
            }
         }

      }
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
   }

   @Override
   public Host getHost() {
      return this.getWidgetType();
   }

   @Override
   public ModelContext getModelContext() {
      return this.getWidget();
   }

   @Override
   public SearchSessionWidget getSessionWidget() {
      return this.getWidgetType();
   }

   @Override
   public BrowserPanel getBrowserPanel() {
      return this.getWidget();
   }

   @Override
   public LibraryWidgetType getLibraryWidgetType() {
      return this.getWidgetType();
   }

   @Override
   public LibraryWidget getLibraryWidget() {
      return this.getWidget();
   }

   @Override
   public FocusPanelType getFocusPanelType() {
      return this.getWidgetType();
   }

   @Override
   public FocusPanel getFocusPanel() {
      return this.getWidget();
   }

   @Override
   public PanelType getPanelType() {
      return this.getWidgetType();
   }

   @Override
   public Panel getPanel() {
      return this.getWidget();
   }

   @Override
   public Displayable getDisplayable() {
      return this.getWidgetType();
   }

   @Override
   public BaseNode getBaseNode() {
      return this.getWidget();
   }

   @Override
   public Lockable getLockable() {
      return this.getWidgetType();
   }

   @Override
   public CloneableNode getCloneableNode() {
      return this.getWidget();
   }

   @Override
   public Nameable getNameable() {
      return this.getWidgetType();
   }

   @Override
   public Widget getBaseWidget() {
      return this.getWidget();
   }

   @Override
   public Resettable getResettable() {
      return this.getWidgetType();
   }

   @Override
   public Transferable getTransferable() {
      return this.getWidget();
   }

   @Override
   public DeviceContext getDeviceContext() {
      return this.getWidget();
   }

   @Override
   public Environment getEnvironment() {
      return this.getWidgetType();
   }

   @Override
   public Object clone() {
      return this.getWidget();
   }
}
