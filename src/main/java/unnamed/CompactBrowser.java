/*
 * An abstract compact browser panel that lays out filter sections in an accordion above a results
 * stepper and a file overview, split vertically. initialize connects it: it sets up the panel for
 * the document and session, binds the focus key to refresh, registers the browser, listens for
 * made events on the session, and shows the document's file in the overview. Each section panel's
 * two selection controls feed one value-change listener, which shows the chosen item's folder in
 * the overview and selects that item's file. A made event reloads the overview for the document's
 * path, and dispose removes the listeners held in fields.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.io.FilePath;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CompactBrowser extends CompactBrowserBase implements ContextKeyProvider, CompactBrowserApi {

   /**
    * Both keys are assigned in the static block at the end of the class.
    */
   public static final BindingKey FOCUS_FILE_OVERVIEW;
   public static final ContextKey IN_COMPACT_BROWSER;
   private final AccordionSectionList sectionList = AccordionSectionList.create();
   /**
    * Null until createContent runs; updateFileOverview and getSelectedItem need it.
    */
   private FileOverviewPanel overviewPanel;
   /**
    * Remembers every section panel made here, so dispose can take the value-change listener off
    * each one.
    */
   private final List sectionPanels = new ArrayList(4);
   /**
    * Both listeners are kept in fields so the same instances can later be passed to
    * removeListener.
    */
   private final Listener madeListener;
   private final Listener2 valueChangeListener;
   /**
    * Null until createContent makes it, so createSessionWidget returns null if called earlier.
    */
   private PageStepperWidget browserPanel;
   static final boolean assertionsDisabled = !CompactBrowser.class.desiredAssertionStatus();

   protected CompactBrowser() {
      this.madeListener = (event) -> {
         this.onMade((Event)event);
      };
      this.valueChangeListener = (event) -> {
         this.onValueChange((ValueChangeEvent)event);
      };
   }

   protected final void initialize(ControlTarget session, Document doc, BrowserSession rootGroup) {
      super.initPanel(doc, session, rootGroup);
      this.setUpBase();
      // The focus key moves focus to the section list through refresh.
      this.registerAction(FOCUS_FILE_OVERVIEW, this::refresh);
      BrowserRegistry.register(this);
      session.addListener(this.madeListener);
      // false asks for no reload on this first showing; it relies on overviewPanel having been
      // built by then.
      this.updateFileOverview(false);
   }

   @Override
   protected String getKeyPrefix() {
      return "compact_browser";
   }

   @Override
   protected PageStepperWidget createSessionWidget() {
      return this.browserPanel;
   }

   /**
    * Adds a toggle for each non-root section; the separator and header appear once, before the
    * first toggle, and not at all when only the default root exists.
    */
   @Override
   protected void buildContextMenu(FocusListener menu, WindowZone zone) {
      super.buildContextMenu(menu, zone);
      boolean firstSection = true;

      for(AccordionFilterSectionWidget sectionWidget : this.sectionList.getSections()) {
         FilterSection section = sectionWidget.getSection();
         if(section != this.getDefaultRoot()) {
            if(firstSection) {
               menu.addSeparator();
               menu.addHeader("Filter Sections");
               firstSection = false;
            }

            // Passes false as the default, whereas addSectionWithPanel passes the section's own
            // visibleByDefault.
            BooleanValue2 visibility = this.sectionVisibility(section, false);
            menu.addToggleItem(section.getDisplayName(), visibility);
         }
      }

   }

   protected void buildLayout() {
      ControlTarget session = this.getDocumentSession();
      RootFilterSection rootSection = session.getRootSection();
      // The root section gets a SectionPanel, so its selections drive the overview; the secondary
      // section gets the generic layout and is visible as isFilterVisible says.
      this.addSectionWithPanel(rootSection, this.createSectionPanel(rootSection), true);
      this.addSection(session.getSecondarySection(), this.isFilterVisible());
   }

   /** Whether the browser shows the filter sections beside its results (template panels show only the results). */
   protected boolean showsSidebar() {
      return true;
   }

   /**
    * Hook for subclasses; here the secondary section starts visible.
    */
   protected boolean isFilterVisible() {
      return true;
   }

   protected final void addSection(FilterSection section, boolean visibleByDefault) {
      this.addSectionWithPanel(section, this.getLayoutFor(section), visibleByDefault);
   }

   protected void addSectionWithPanel(FilterSection section, Widget panel, boolean visibleByDefault) {
      if(!assertionsDisabled && !Assertions.check(section != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !Assertions.check(panel != null)) {
         throw new AssertionError();
      } else {
         AccordionFilterSectionWidget sectionWidget = AccordionFilterSectionWidget.create(section, panel);
         // The default root gets no visibility binding, so it cannot be hidden.
         if(section != this.getDefaultRoot()) {
            this.bindVisibility(sectionWidget.getVisibilityTarget(), new VisibilityBinding(this.sectionVisibility(section, visibleByDefault), section.getId()));
         }

         this.sectionList.addSection(sectionWidget);
         boolean wasOpened = false;
         boolean shouldOpen;
         // Open the focused section, or the default root when no section has focus.
         if(this.document.hasFocusedSection()) {
            shouldOpen = section == this.document.getFocusedSection();
         } else {
            shouldOpen = section == this.getDefaultRoot();
         }

         // Only opens; a section that should not open is left as created.
         if(shouldOpen) {
            sectionWidget.setOpen(true);
         }

      }
   }

   @Override
   protected SectionPanel createSectionPanel(SectionSource source) {
      SectionPanel panel = SectionPanel.create(source);
      // Both controls share one listener, so a selection in either shows its item the same way.
      panel.getFirstControl().getSelection().addListener(this.valueChangeListener);
      panel.getSecondControl().getSelection().addListener(this.valueChangeListener);
      this.sectionPanels.add(panel);
      return panel;
   }

   @Override
   protected Widget createContent(Document doc, ControlTarget session) {
      // buildLayout runs first so the section list is filled before it is placed in the split.
      this.buildLayout();
      LinearLayout content = LinearLayout.createVertical();
      content.setSpacing(3);
      content.add(this.browserSession);
      this.buildRootLayout(content);
      // The stepper comes from createInsertAction and is what createSessionWidget returns from
      // then on.
      this.browserPanel = this.createInsertAction();
      this.overviewPanel = FileOverviewPanel.create(doc, this.isOverviewDetailed());
      LinearLayout lowerPart = LinearLayout.createVertical();
      lowerPart.setSpacing(3);
      lowerPart.add(this.browserPanel);
      lowerPart.add(this.overviewPanel);
      // Section list on top, stepper plus overview below; the proportion starts at 0.6.
      SplitPane splitPane = SplitPane.create(Orientation.VERTICAL, this.sectionList, lowerPart);
      splitPane.setSplitMode(SplitMode.SPLITTER_SETS_SECOND_PROPORTION);
      splitPane.setProportion(0.6D);
      splitPane.setSplitterSize(3);
      content.add(splitPane);
      // Focus order: browser session, then section list, then stepper.
      this.browserSession.setNextFocus(this.sectionList);
      this.sectionList.setNextFocus(this.browserPanel);
      return content;
   }

   @Override
   public ContextKey getContextKey() {
      return IN_COMPACT_BROWSER;
   }

   @Override
   public void dispose() {
      // Takes the shared listener off every tracked panel before the list is cleared.
      Iterator iterator = this.sectionPanels.iterator();

      while(iterator.hasNext()) {
         SectionPanel panel = (SectionPanel)iterator.next();
         panel.getFirstControl().getSelection().removeListener(this.valueChangeListener);
         panel.getSecondControl().getSelection().removeListener(this.valueChangeListener);
      }

      this.sectionPanels.clear();
      this.document.removeListener(this.madeListener);
      // Called last, after this class's own listeners are detached.
      super.dispose();
   }

   /**
    * Hook for subclasses to add widgets under the browser session; empty here.
    */
   protected void buildRootLayout(LinearLayout layout) {
   }

   @Override
   protected boolean isStandalone() {
      return true;
   }

   public BrowserSession getRootGroup() {
      return this.browserSession;
   }

   @Override
   public BrowserItem getSelectedItem() {
      OverviewEntry entry = this.overviewPanel.getSelectedEntry();
      // Null when no overview entry is selected.
      return entry != null?entry.getItem():null;
   }

   protected boolean isOverviewDetailed() {
      return true;
   }

   public void refresh() {
      this.sectionList.requestFocus();
   }

   protected void updateFileOverview(boolean reload) {
      String path = this.document.getPath();
      // An empty document path shows no file (null path).
      FilePath filePath = path.isEmpty()?null:FilePath.parse(path);
      this.overviewPanel.showPath(filePath, reload);
   }

   /** Shows the item chosen in a section: the overview lists the files of its folder with the item's file selected. */
   protected void showItem(LibraryItem item) {
      // Items without a location are ignored.
      if(item == null || item.getLocation() == null) {
         return;
      }
      java.io.File file = item.getLocation().getFile();
      // A file with no parent folder shows a null path; otherwise its parent folder is listed
      // without reload.
      this.overviewPanel.showPath(file.getParentFile() == null ? null : FilePath.parse(file.getParent()), false);
      List<OverviewEntry> entries = this.overviewPanel.getEntries();
      for(int i = 0; i < entries.size(); i++) {
         // Compares each listed entry's file with the item's file and selects the index that
         // matches.
         if(file.equals(entries.get(i).getItem().getFile())) {
            this.overviewPanel.select(i);
         }
      }
   }

   private void onValueChange(ValueChangeEvent event) {
      // Assumes the event source is a ValueSource holding a LibraryItem; any other source fails
      // the cast.
      this.showItem((LibraryItem)((ValueSource)event.getSource()).getCurrentValue());
   }

   private void onMade(Event event) {
      // Reloads the overview so it reflects the document's current path.
      this.updateFileOverview(true);
   }

   static {
      FOCUS_FILE_OVERVIEW = new BindingKey("focus_file_overview", LibraryWidget.KEY_SCOPE, false);
      IN_COMPACT_BROWSER = new ContextKey("in_compact_browser", BrowserPanel.CONTEXT);
   }
}
