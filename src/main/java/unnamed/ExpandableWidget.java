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
      this.completeInit();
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

   private final java.util.Map<String, ObservableValue> properties = new java.util.HashMap<>();

   /** The property of the browser bound to a value under the name, or null where none is bound. */
   protected ObservableValue findProperty(String name) {
      return this.properties.get(name);
   }

   /** Binds the property to the setting: the browser is expanded as the setting says, and each change of it follows. */
   protected void bindParameter(PropertyBinding binding, BooleanValue value) {
      Object property = binding.getProperty();
      String name = property instanceof HorizontalSetting ? ((HorizontalSetting)property).getName() : binding.getName();
      this.properties.put(name, value);
      value.addListener(event -> this.applyExpanded(value.getBoolValue()));
      this.applyExpanded(value.getBoolValue());
   }

   /** A boolean setting of this browser (kept in the preferences under the browser's key prefix). */
   protected BooleanValue createBooleanValue(String name, boolean defaultValue) {
      return this.booleanSetting(name, defaultValue);
   }

   /** The setting whether the column's filter section is shown. */
   protected BooleanValue createBooleanValue(ColumnData column, boolean visible) {
      return this.sectionVisibility(column, visible);
   }

   protected DoubleValue createDoubleValue(String name, double defaultValue) {
      return this.doubleSetting(name, defaultValue);
   }

   /** Places the splitter of the split layout that holds the group where the setting says, and keeps it there. */
   protected void addSplitterPos(Widget group, DoubleValue position) {
      SplitLayout split = (SplitLayout)group.getParent();
      split.setSplitPosition(position.getDoubleValue());
      position.addListener(event -> split.setSplitPosition(position.getDoubleValue()));
   }

   /** The view of a column: its section's entries (a folder tree for files, a list for items). */
   protected Widget createColumnWidget(ColumnData column) {
      return this.getLayoutFor(column);
   }

   /** The stepper of the results with its insert button (see {@link BrowserPanel#createInsertAction()}). */
   protected PageStepperWidget createStepper() {
      return this.createInsertAction();
   }

   private PageStepperWidget sessionWidget;

   /** The session widget: a stepper of the results, made once; the first widget of the browser's focus order. */
   @Override
   protected PageStepperWidget createSessionWidget() {
      if(this.sessionWidget == null) {
         this.sessionWidget = this.createStepper();
      }

      return this.sessionWidget;
   }

   /** The stepper of the results that is shown now. */
   protected abstract PageStepperWidget getStepper();

   /** Whether the header of the browser shows its session widget; the results are shown by the layout's stepper. */
   protected boolean showsSessionWidget() {
      return false;
   }

   /** The widget the focus goes to when the browser gets it. */
   protected void selectFocus(FocusSelection widget) {
      this.setInitialFocus(widget);
      this.setCurrentWidget(widget);
   }

   /** The context of the user interface the browser is shown in (its theme). */
   protected com.drarovan.flt.app.AppContext getUiContext() {
      return this.getContext();
   }

   /** Whether an edit of the browser is pending (a sub class that edits in place says so). */
   protected boolean hasPendingEdit() {
      return false;
   }

   /** Adds the browser's own entries (its layout settings) to its context menu. */
   protected void addUi(FocusListener listener, WindowZone zone) {
   }

   @Override
   protected void populateMenu(FocusListener menu, WindowZone zone) {
      super.populateMenu(menu, zone);
      this.addUi(menu, zone);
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
