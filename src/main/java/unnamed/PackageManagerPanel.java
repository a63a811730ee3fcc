/*
 * Settings page that lists package groups and lets the user choose where packs are installed.
 * build places a sidebar of section buttons beside a two-page stack: the package list on page 0
 * and a source/destination form on page 1. Below them sits a detail pane bound to the list
 * selection. Each button carries an id, the hashCode of its collection or 0 for the form.
 * packageCount holds the selected id, which marks the matching button as selected and hides the
 * details while id 0 is chosen. Changing the destination folder moves packs through the
 * application context.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.packaging.manager.PackageGroup;
import com.drarovan.flt.packaging.manager.PackageManager;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.core.StringProperty;
import java.io.File;
import java.util.function.Function;

public class PackageManagerPanel extends SettingsPage implements PageContent {
   private PackageSourceChooser sourceField;
   private FolderChooser locationField;
   /**
    * Reads the new folder path from the change event and hands it to installPacks. It is kept in a
    * field so onClose can remove this same listener instance.
    */
   private Listener2 onLocationChanged = event -> this.installPacks(new File((String)((Event)event).getNewValue()));
   private IntegerValue packageCount = new IntegerValue(0);
   private PackageListView packageList;
   private StackPanel packageToolbar;
   static final boolean assertionsDisabled = !PackageManagerPanel.class.desiredAssertionStatus();

   /**
    * build must run before finishSetup; with assertions on, the finished panel must report itself
    * valid.
    */
   public static PackageManagerPanel create() {
      PackageManagerPanel panel = new PackageManagerPanel();
      panel.build();
      panel.finishSetup();

      if (!assertionsDisabled && !PanelAssert.check(panel.isValid())) {
         throw new AssertionError();
      } else {
         return panel;
      }
   }

   protected PackageManagerPanel() {
   }

   protected final void build() {
      super.initialize();
      this.setupHeader();
      PackageManager manager = AppContext.getInstance().getPackageManager();
      PackageCollection collections = this.filterPackages((PackageCollection)manager.getCollections());
      this.packageList = PackageListView.create(collections);
      this.packageList.setComparator(PackageComparators.defaultOrder());
      // Selects the all-collections section at startup, because its button compares against this
      // same hashCode.
      this.packageCount.setValue(collections.hashCode());
      FlowPanel sidebar = FlowPanel.emptyColumn(7);
      sidebar.add(this.createPackageItem("collections", true, collections));
      ListPanel groupList = ListPanel.create();
      groupList.setSpacing(7);
      // Each group gets its own button over a filtered view of its packages. The button is not
      // marked built-in, so its label key is the bare group name.
      groupList.setItemFactory(item -> {
         PackageGroup group = (PackageGroup)item;
         return this.createPackageItem(group.getName(), false, this.filterPackages((PackageCollection)group.getPackages()));
      });
      groupList.setItems(collections);
      sidebar.add(groupList);
      UiComponent updates = this.createPackageItem("updates", true, manager.getUpdates());
      this.bind(updates.visibleProperty(), new NonEmptyCondition(manager.getUpdates()));
      sidebar.add(updates);
      // A null collection gives id 0, so this button switches the stack to the location form
      // instead of the list.
      sidebar.add(this.createPackageItem("source_dest", true, null));
      this.packageToolbar = StackPanel.create();
      this.packageToolbar.add(this.packageList);
      this.packageToolbar.add(this.createLocationPanel());
      this.packageToolbar.setActiveIndex(0);
      sidebar.setStyle(PanelStyles.sidebarStyle());
      FlowPanel columns = FlowPanel.row(3, new UiComponent[]{sidebar, this.packageToolbar});
      DetailPanel details = DetailPanel.create();
      details.setContentFactory(item -> PackageDetails.create((PackageGroup)item));
      this.bind(details.packageProperty(), this.packageList.selectionProperty());
      details.setPlaceholder(EmptyPlaceholder.create());
      // Details show only while the selected id is non-zero, so choosing the section with id 0
      // hides them.
      this.bind(details.visibleProperty(), new MappedCondition(this.packageCount, (Function<Integer, Boolean>) value -> value.intValue() != 0));
      this.setContent(FlowPanel.column(24, new UiComponent[]{columns, details}));
   }

   private PackageCollection filterPackages(PackageCollection packages) {
      return new FilteredPackageCollection(packages, null, item -> this.isVisible((PackageGroup)item));
   }

   private boolean isVisible(PackageGroup group) {
      // A group hidden by default still shows once installed: an installed hidden group passes, an
      // uninstalled hidden one does not.
      return !group.isHiddenByDefault() || group.isInstalled();
   }

   private UiComponent createPackageItem(String key, boolean builtIn, PackageCollection packages) {
      // A button counts as selected when packageCount equals this id.
      int id = packages != null ? packages.hashCode() : 0;
      EqualsCondition selected = new EqualsCondition(this.packageCount, id);
      // Built-in sections prefix their key with "packages.". A click shows the list or the form
      // first, then stores the id, which updates selection and detail visibility.
      return SectionButtons.create(this, (builtIn ? "packages." + key : key), builtIn, selected, () -> {
         if (packages != null) {
            this.packageList.setPackages(packages);
            this.packageToolbar.setActiveIndex(0);
         } else {
            this.packageToolbar.setActiveIndex(1);
         }

         this.packageCount.setValue(id);
      });
   }

   private UiComponent createLocationPanel() {
      PackageManager manager = AppContext.getInstance().getPackageManager();
      this.sourceField = PackageSourceChooser.create(manager);
      this.sourceField.setSize(LayoutSize.FILL);
      TextLabel sourceLabel = TextLabel.create("");
      sourceLabel.setText(this.translate("source", new Object[0]));
      sourceLabel.setAlignment(0.5F);
      TextLabel destLabel = TextLabel.create("");
      destLabel.setText(this.translate("dest", new Object[0]));
      destLabel.setAlignment(0.5F);
      Preferences preferences = AppContext.getInstance().getPreferences();
      this.locationField = FolderChooser.create("Select location where packs are installed (will also move existing packs)", true);
      this.locationField.setSize(LayoutSize.FILL);
      this.locationField.setDefaultPath(preferences.getDefaultPackLocation());
      // The folder chooser is enabled only while the manager's ready state holds and its busy
      // state does not.
      this.bind(this.locationField.enabledProperty(), new AndCondition(new NotCondition(manager.getBusyState()), manager.getReadyState()));
      this.locationField.addListener(this.onLocationChanged);
      // Ties the chooser's value to the pack location preference through bindPreference.
      this.bindPreference((StringProperty)this.locationField.valueProperty(), (PreferenceSetting)preferences.getPackLocationSetting());
      return Padding.wrap(
         FlowPanel.column(
            3, sourceLabel, this.sourceField, Padding.wrap(PanelStyles.separator(), 0, 0, 16, 8), destLabel, this.locationField
         ),
         0,
         32,
            7,
            7
      );
   }

   @Override
   public void onClose() {
      super.onClose();
      // Removes the listener instance added in createLocationPanel, so a closed page no longer
      // triggers pack moves.
      this.locationField.removeListener(this.onLocationChanged);
   }

   protected void installPacks(File location) {
      // Passes this page along with the chosen folder to the application context, which performs
      // the move.
      AppContext.getInstance().movePacks(this, location);
   }

   @Override
   protected final String getTitleKey() {
      return "packages";
   }
}
