/*
 * Manages the plug-in and preset folders that the application scans, plus its library, cache and
 * preset paths. create() runs initialize() and then applyDefaults(). Loading through load or
 * readFrom restores the entries and then recomputes the paths. Each recomputation also adds the
 * platform's default folders through addLocation, which skips folders that are already saved or do
 * not exist. Folders the user picks go through validateAndAddLocation, which refuses overlaps with
 * application-owned directories and merges nested entries of the same type. setScanner attaches
 * one shared scanner to every entry and subscribes the listener to its item list.
 */
package com.drarovan.flt.prefs;

import com.drarovan.base.io.FileUtil;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.platform.WindowsRegistry;
import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.flt.app.AppContext;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClapPluginFormat;
import unnamed.ControlTarget;
import unnamed.Dbg;
import unnamed.Dialogs;
import unnamed.DocumentFactory;
import unnamed.FileBrowsingTarget;
import unnamed.FocusContext;
import unnamed.Persistable;
import unnamed.PlatformDetector;
import unnamed.PluginId;
import unnamed.PresetBrowsingTarget;
import unnamed.SettingsFactory;
import unnamed.StoreFactory;
import unnamed.TrackFactory;
import unnamed.Widget;
import unnamed.ListChangeListener;

public class PluginPreferences extends PluginPrefsBase implements Persistable {
   /**
    * Stays null until setScanner runs, and setScanner asserts it is set only once; refreshItems
    * dereferences it, so it requires setScanner to have run first.
    */
   private TrackFactory scanner;
   
   /**
    * Built during field initialization with a reference to this, so it exists before the
    * constructor body runs; it is registered on the scanner's item list in setScanner.
    */
   private final ListChangeListener listener = new LocationListener(this);

   /**
    * The order matters: defaults must be initialized before applyDefaults can use them, and
    * applyDefaults also calls updatePaths, so the instance comes back with its paths resolved and
    * its platform folders added.
    */
   public static PluginPreferences create() {
      PluginPreferences pp = new PluginPreferences();
      pp.initialize();
      pp.applyDefaults();
      assert(Dbg.check(pp.isLoaded()));
      return pp;
   }

   protected PluginPreferences() {
      super();
   }

   protected final void initialize() {
      initializeDefaults();
   }

   @Override
   protected StoreFactory createStore() {
      return StoreFactory.create();
   }

   @Override
   protected SettingsFactory createSettings() {
      return SettingsFactory.create();
   }

   @Override
   protected DocumentFactory createDocument() {
      return DocumentFactory.create();
   }

   @Override
   public void load(com.drarovan.ramona.serial.DocumentReader hnl) throws InvalidDocumentException {
      // The superclass reads the stored data first; loadAllLocations then gives each entry its
      // type and loads it, and only after that does updatePaths add platform folders, so
      // addLocation can match them against the loaded entries.
      super.load(hnl);
      loadAllLocations();
      updatePaths();
   }

   @Override
   public void applyDefaults() {
      // updatePaths runs after the defaults so that empty saved paths fall back to the
      // application's directories.
      super.applyDefaults();
      updatePaths();
   }

   @Override
   public void readFrom(com.drarovan.ramona.serial.DocumentReader hnl) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      // The paths are resolved before reloadDefaultLocations runs, because that method compares
      // entry names with the freshly computed cachePath.
      super.readFrom(hnl);
      this.updatePaths();
      reloadDefaultLocations();
   }

   /**
    * Iterates over a copy of the entries because removeEntry changes the underlying list during
    * the loop.
    */
   private void reloadDefaultLocations() {
      for(LibraryEntry e : new ArrayList<>(this.getEntries())) {
         if (e.getName().equals(cachePath)) {
            this.removeEntry(e, true);
         }
      }
   }

   /**
    * Each of the three paths follows the same rule: an empty saved value falls back to the
    * matching AppContext directory, and anything else is used as stored. For example, if
    * savedCachePath is "" then cachePath becomes AppContext's cache dir path.
    */
   private void updatePaths() {
      if (savedLibraryPath.isEmpty()) {
         libraryPath = AppContext.instance().getLibraryDir().getPath();
      } else {
         libraryPath = savedLibraryPath;
      }
      if (savedCachePath.isEmpty()) {
         cachePath = AppContext.instance().getCacheDir().getPath();
      } else {
         cachePath = savedCachePath;
      }
      if (savedPresetPath.isEmpty()) {
         presetPath = AppContext.instance().getPresetDir().getPath();
      } else {
         presetPath = savedPresetPath;
      }

      // Runs on every path update, which is safe to repeat because addLocation ignores folders
      // that are already saved and reuses entries that already exist.
      addPlatformLocations();
   }

   /**
    * An unrecognized platform adds no default folders.
    */
   private void addPlatformLocations() {
      if (PlatformDetector.isMac()) {
         addMacLocations();
      } else if (PlatformDetector.isLinux()) {
         addLinuxLocations();
      } else if (PlatformDetector.isWindows()) {
         addWindowsLocations();
      }
   }

   private void addWindowsLocations() {
      // -2147483646 is HKEY_LOCAL_MACHINE, -2147483647 is HKEY_CURRENT_USER
      String vst2_bulk = WindowsRegistry.readRegistryStringValue(-2147483646, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion", "ProgramFilesDir");
      // Each registry value counts only when it is non-null and non-empty; addLocation then also
      // drops the resulting folder if it is not a directory.
      if (vst2_bulk != null && !vst2_bulk.isEmpty()) {
         addLocation(PluginLocationType.PLUGIN, "VST 2 Plug-ins", new File(vst2_bulk, "VstPlugins"));
      }
      String vst2 = WindowsRegistry.readRegistryStringValue(-2147483646, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion", "ProgramFilesDir (x86)");
      if (vst2 != null && !vst2.isEmpty()) {
         addLocation(PluginLocationType.PLUGIN, "VST 2 Plug-ins (32 bit)", new File(vst2, "VstPlugins"));
      }
      String vst3_bulk = WindowsRegistry.readRegistryStringValue(-2147483646, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion", "CommonFilesDir");
      if (vst3_bulk != null && !vst3_bulk.isEmpty()) {
         addLocation(PluginLocationType.PLUGIN, "VST 3 Plug-ins", new File(vst3_bulk, "VST3"));
      }
      String vst3 = WindowsRegistry.readRegistryStringValue(-2147483646, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion", "CommonFilesDir (x86)");
      if (vst3 != null && !vst3.isEmpty()) {
         addLocation(PluginLocationType.PLUGIN, "VST 3 Plug-ins (32 bit)", new File(vst3, "VST3"));
      }
      // The plug-in folders here are added only when support is requested and the first registry
      // value was found; each is also guarded by its own parent value.
      if (unnamed.ClapPluginFormat.requestClapSupport()) {
         if (vst2_bulk != null && !vst2_bulk.isEmpty()) {
            if (vst3 != null && !vst3.isEmpty()) {
               addLocation(PluginLocationType.PLUGIN, "CLAP Plug-ins (32 bit)", new File(vst3, "CLAP"));
            }
            if (vst3_bulk != null && !vst3_bulk.isEmpty()) {
               addLocation(PluginLocationType.PLUGIN, "CLAP Plug-ins", new File(vst3_bulk, "CLAP"));
            }
         }
      }
      String localAppData = WindowsRegistry.readRegistryStringValue(-2147483647, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "AppData");
      String vst3_presets_bulk = WindowsRegistry.readRegistryStringValue(-2147483647, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Common AppData");
      // This preset folder does not depend on the registry. The two that follow only check their
      // registry values for null, not for emptiness.
      addLocation(PluginLocationType.PRESET, "My VST 3 Presets", new File(Platform.getDocumentsDir(), "VST3 Presets"));
      if (localAppData != null) {
         addLocation(PluginLocationType.PRESET, "Factory VST 3 Presets (User)", new File(localAppData, "VST3 Presets"));
      }
      if (vst3_presets_bulk != null) {
         addLocation(PluginLocationType.PRESET, "Factory VST 3 Presets", new File(vst3_presets_bulk, "VST3 Presets"));
      }
   }

   private void addLinuxLocations() {
      addLocation(PluginLocationType.PLUGIN, "System VST 2 Plug-ins", new File("/usr/lib/vst"));
      addLocation(PluginLocationType.PLUGIN, "System VST 3 Plug-ins", new File("/usr/lib/vst3"));
      if (unnamed.ClapPluginFormat.requestClapSupport()) {
         addLocation(PluginLocationType.PLUGIN, "System CLAP Plug-ins", new File("/usr/lib/clap"));
      }
      addLocation(PluginLocationType.PLUGIN, "System VST 3 Plug-ins (32 bit)", new File("/usr/lib32/vst3"));
      addLocation(PluginLocationType.PRESET, "System VST 3 Presets", new File("/usr/share/vst3/presets"));

      // Per-user folders are resolved under the home directory from FileUtil; the system folders
      // above are fixed absolute paths.
      File home = FileUtil.getHomeDir();

      addLocation(PluginLocationType.PLUGIN, "My VST 2 Plug-ins", new File(home, ".vst"));
      addLocation(PluginLocationType.PLUGIN, "My VST 3 Plug-ins", new File(home, ".vst3"));
      addLocation(PluginLocationType.PRESET, "My VST 3 Presets", new File(home, ".vst3/presets"));

      if (unnamed.ClapPluginFormat.requestClapSupport()) {
         addLocation(PluginLocationType.PLUGIN, "My CLAP Plug-ins", new File(home, ".clap"));
      }
      // This preset folder under the home directory is added on Linux only.
      addLocation(PluginLocationType.PRESET, "My u-he Content", new File(home, ".u-he"));
      addEnvLocations("VST_PATH");
      addEnvLocations("LXVST_PATH");
      addEnvLocations("VST3_PATH");
   }

   /**
    * Each variable may list several folders. On Linux, File.pathSeparator is ":", so the pattern
    * is "[;:]". For example, "/opt/a:/home/x/b;rel" gives three parts, and "rel" is skipped
    * because it is not absolute. Every accepted folder of one variable gets the same label, such
    * as "VST_PATH Plug-ins".
    */
   private void addEnvLocations(String env) {
      String vst_path = System.getenv(env);
      // An unset or blank variable adds nothing.
      if(vst_path != null && !vst_path.isBlank()) {
         String[] vst_paths = vst_path.split("[;" + File.pathSeparator + "]");
         for(String path : vst_paths) {
            File f = new File(path);
            if(f.isAbsolute() && f.isDirectory()) {
               addLocation(PluginLocationType.PLUGIN, env + " Plug-ins", f);
            }
         }
      }
   }

   private void addMacLocations() {
      addLocation(PluginLocationType.PLUGIN, "System VST 2 Plug-ins", new File("/Library/Audio/Plug-Ins/VST"));
      addLocation(PluginLocationType.PLUGIN, "System VST 3 Plug-ins", new File("/Library/Audio/Plug-Ins/VST3"));
      if (unnamed.ClapPluginFormat.requestClapSupport()) {
         addLocation(PluginLocationType.PLUGIN, "System CLAP Plug-ins", new File("/Library/Audio/Plug-Ins/CLAP"));
      }
      // Per-user folders here are built from the user.home system property rather than from
      // FileUtil.getHomeDir as on Linux.
      addLocation(PluginLocationType.PLUGIN, "My VST 2 Plug-ins", new File(System.getProperty("user.home") + "/Library/Audio/Plug-Ins/VST"));
      addLocation(PluginLocationType.PLUGIN, "My VST 3 Plug-ins", new File(System.getProperty("user.home") + "/Library/Audio/Plug-Ins/VST3"));
      if (unnamed.ClapPluginFormat.requestClapSupport()) {
         addLocation(PluginLocationType.PLUGIN, "My CLAP Plug-ins", new File(System.getProperty("user.home") + "/Library/Audio/Plug-Ins/CLAP"));
      }
      addLocation(PluginLocationType.PRESET, "System Plug-in Presets", new File("/Library/Audio/Presets"));
      addLocation(PluginLocationType.PRESET, "My Plug-in Presets", new File(System.getProperty("user.home") + "/Library/Audio/Presets"));
   }

   /**
    * A folder is skipped when a saved location of the same type already points to it, or when it
    * is not an existing directory. If an entry of that type already has the file, it is renamed to
    * the label instead of being duplicated. Either way the entry ends up active.
    */
   private void addLocation(PluginLocationType type, String label, File path) {
      if (!containsLocation(type, path)) {
         if (path.isDirectory()) {
            LibraryEntry le = findLocationOfType(type, path);
            if (le == null) {
               le = type.addEntry(this, label, path.getPath());
            } else {
               le.setName(label);
            }
            assert(Dbg.check(le != null));
            le.setActive(true);
         }
      }
   }

   /**
    * Compares File objects built from the saved path string, so a path is matched through
    * File.equals and not by comparing text.
    */
   private boolean containsLocation(PluginLocationType type, File path) {
      for(SavedLocation entry : getSavedLocations()) {
         if (entry.getType().equals(type.getType()) && new File(entry.getPath()).equals(path)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sets each entry's type field before calling load, so that the entry's load can rely on
    * knowing its type.
    */
   private void loadAllLocations() {
      for(PluginLocationType t : PluginLocationType.ALL) {
         for(LibraryEntry e : t.getEntries(this)) {
            e.type = t;
            e.load(this);
         }
      }
   }

   /**
    * Searches the types in the order of PluginLocationType.ALL and returns the first exact file
    * match; it returns null if no type has one.
    */
   public LibraryEntry findLocationByFile(File file) {
      for(PluginLocationType t : PluginLocationType.ALL) {
         LibraryEntry e = findLocationOfType(t, file);
         if (e != null) {
            return e;
         }
      }
      return null;
   }

   /**
    * Matches by File.equals on the entry's file, so a subfolder of an entry does not count as a
    * match.
    */
   public LibraryEntry findLocationOfType(PluginLocationType type, File file) {
      for(LibraryEntry e : type.getEntries(this)) {
         if (e.getFile().equals(file)) {
            return e;
         }
      }
      return null;
   }

   /**
    * Compares ids with ==, so a match requires the very same PluginId instance, not just an equal
    * one.
    */
   public LibraryEntry findLocationById(PluginId id) {
      for(PluginLocationType t : PluginLocationType.ALL) {
         for(LibraryEntry e : t.getEntries(this)) {
            if (e.getId() == id) {
               return e;
            }
         }
      }
      return null;
   }

   /** Whether the browsers also list the content of legacy formats (a setting the browser's menu toggles). */
   public unnamed.BooleanValue includeLegacyContent() {
      // Falls back to false when the store has no value under the key.
      return getStore().getBoolean("include_legacy_content", false);
   }

   /**
    * The dialog only accepts directories; a cancelled result or a null selection adds nothing. A
    * chosen folder is labelled with displayName and then passed through the same validation as any
    * other user-added folder.
    */
   public void promptForLocation(Widget o, final PluginLocationType type) {
      assert(Dbg.check(o != null));
      com.drarovan.windowing_system.FileDialog diag = o.openFileDialog();
      diag.setTitle(FocusContext.format("browser.configuration.add_location_file_dialog_title", type.getLabel()));
      diag.setMode(com.drarovan.windowing_system.FileDialogMode.DIRECTORY_ONLY);

      final Widget widget = o;
      diag.setCallback((result) -> {
         if (!result.isCancelled()) {
            File file = result.selectedFile();
            if (file != null) {
               PluginPreferences.this.validateAndAddLocation(widget, type, displayName(file), file);
            }
         }

      });
      diag.show();
   }

   /**
    * On Windows a drive root such as C:\ has an empty getName() and a path name count of 0, so the
    * full string "C:\" is used instead. An InvalidPathException is logged, and the name from
    * getName is kept.
    */
   public static String displayName(File file) {
      String name = file.getName();
      if (PlatformDetector.isWindows()) {
         try {
            if (file.toPath().getNameCount() == 0) {
               name = file.toString();
            }
         } catch (InvalidPathException ex) {
            Dbg.logger.error(ex);
         }
      }
      return name;
   }

   /**
    * Validation happens in order, stopping at the first failure. First the folder must not equal,
    * contain or lie inside the audio cache, cache, installed-packages or user-settings directory.
    * Then existing entries of this type are compared with the folder. Last comes the duplicate
    * check across all types.
    */
   public void validateAndAddLocation(Widget source, PluginLocationType type, String label, File folder) {
      if (!checkNotOverlapping(source, folder, AppContext.instance().getStorage().getAudioCacheDir(), "audio_cache")) {
         return;
      }
      if (!checkNotOverlapping(source, folder, AppContext.instance().getCacheFolder(), "cache")) {
         return;
      }
      if (!checkNotOverlapping(source, folder, AppContext.instance().getInstalledPackagesDir(), "installed_packages")) {
         return;
      }
      if (!checkNotOverlapping(source, folder, AppContext.instance().getUserSettingsDir(), "user_settings")) {
         return;
      }
      List<LibraryEntry> entries = type.getEntries(this);
      ArrayList<LibraryEntry> overlappingEntries = new ArrayList<>();
      for(LibraryEntry e : entries) {
         File parent = e.getFile();
         // An existing entry for which FileUtil.isAncestor(folder, existing) holds is collected
         // and removed later, so the new folder replaces it. If only the reverse relation holds,
         // the new folder is refused with the reason inside_existing and nothing is removed.
         boolean f = FileUtil.isAncestor(folder, parent);
         if (f) {
            overlappingEntries.add(e);
         } else if (FileUtil.isAncestor(parent, folder)) {
            this.showInvalidLocation(source, folder, "inside_existing");
            return;
         }
      }
      // The removals happen after the loop so the entry list is not changed while it is being
      // iterated.
      for(LibraryEntry e : (List<LibraryEntry>)overlappingEntries) {
         type.removeEntry(this, e);
      }
      // This runs after the removals, so it checks every type for an entry with exactly this file.
      // A match in another type also triggers already_added.
      if (this.findLocationByFile(folder) != null) {
         this.showInvalidLocation(source, folder, "already_added");
      } else {
         type.addEntry(this, label, folder.getAbsolutePath());
      }
   }

   /**
    * Returns true only when the two folders differ and neither is an ancestor of the other.
    * Otherwise it shows a message whose reason is prefixed with "contains_", as in
    * "contains_cache".
    */
   private boolean checkNotOverlapping(Widget source, File child, File parent, String reason) {
      if (!child.equals(parent) && !FileUtil.isAncestor(child, parent) && !FileUtil.isAncestor(parent, child)) {
         return true;
      }
      this.showInvalidLocation(source, child, "contains_" + reason);
      return false;
   }

   private void showInvalidLocation(Widget source, File file, String reason) {
      // The reason selects a localized text under the key "invalid_library_location." plus the
      // reason. The absolute path of the folder is passed along with it.
      Dialogs.showMessage(source, "invalid_library_location", new Object[]{file.getAbsolutePath(), FocusContext.get("invalid_library_location." + reason)});
   }

   public TrackFactory getScanner() {
      return scanner;
   }

   /**
    * Pushes the scanner into every existing entry of every type before subscribing the listener to
    * the scanner's item list.
    */
   public void setScanner(TrackFactory scanner) {
      assert(Dbg.check(scanner != null));
      assert(Dbg.check(this.scanner == null));
      this.scanner = scanner;
      for(PluginLocationType t : PluginLocationType.ALL) {
         for(LibraryEntry e : t.getEntries(this)) {
            e.setScanner(scanner);
         }
      }
      scanner.getItems().observable().addListener(listener);
   }

   /**
    * An empty path means the default, so it is replaced by the current AppContext library dir path
    * before the superclass handles it. The preset and cache setters below follow the same rule.
    */
   @Override
   public void setLibraryPath(String path) {
      String realPath = path;
      File libDir = AppContext.instance().getLibraryDir();
      if (path.isEmpty()) {
         realPath = libDir.getPath();
      }

      super.setLibraryPath(realPath);
   }

   @Override
   protected void applyLibraryPath(String path) {
      super.applyLibraryPath(path);
      // Watches and publishes the field libraryPath rather than the argument path, then makes it
      // the application-wide library directory.
      this.watchLibrary(this.libraryPath);
      File libDir = new File(this.libraryPath);
      AppContext.instance().setLibraryDir(libDir);
   }

   @Override
   public void setPresetPath(String path) {
      String realPath = path;
      File libDir = AppContext.instance().getPresetDir();
      if (path.isEmpty()) {
         realPath = libDir.getPath();
      }

      super.setPresetPath(realPath);
   }

   @Override
   protected void applyPresetPath(String path) {
      super.applyPresetPath(path);
      this.watchPresets(this.presetPath);
      File libDir = new File(this.presetPath);
      AppContext.instance().setPresetDir(libDir);
   }

   @Override
   public void setCachePath(String path) {
      String realPath = path;
      File libDir = AppContext.instance().getCacheDir();
      if (path.isEmpty()) {
         realPath = libDir.getPath();
      }

      super.setCachePath(realPath);
   }

   @Override
   protected void applyCachePath(String path) {
      super.applyCachePath(path);
      this.watchCache(this.cachePath);
      File libDir = new File(this.cachePath);
      AppContext.instance().setCacheDir(libDir);
      // Listeners receive the argument path and the field cachePath as the two values of the
      // change.
      AppContext.instance().getPathNotifier().notifyChanged(path, this.cachePath);
   }

   /**
    * Only top-level entries are expected here (asserted by a null parent). A disabled entry adds
    * no SavedLocation, and an enabled one is stored by its location type and name.
    */
   protected void saveEntry(LibraryEntry entry) {
      assert(Dbg.check(entry != null));
      assert(Dbg.check(entry.getParent() == null));
      if (entry.isEnabled()) {
         SavedLocation sl = SavedLocation.create(entry.getLocation().getType(), entry.getName());
         addSavedLocation(sl);
      }
   }

   @Override
   protected void refreshItems(boolean containsOnly) {
      super.refreshItems(containsOnly);
      TrackFactory scanner = getScanner();
      // Every item in the scanner gets the current dirty flag after the superclass refresh.
      List<ControlTarget> targets = scanner.getItems().getAll();
      for(ControlTarget target : targets) {
         target.setDirtyState(this.dirty);
      }
   }

   /**
    * After setting the dirty flag, the item is passed to the presetBrowser overload that matches
    * its type. PresetBrowsingTarget is tested first, so an item that is both kinds takes that
    * branch, and an item that is neither only gets the flag.
    */
   private void applyToItem(ControlTarget item) {
      assert(Dbg.check(item != null));
      item.setDirtyState(this.dirty);
      if (item instanceof PresetBrowsingTarget) {
         this.presetBrowser.apply((PresetBrowsingTarget)item);
      } else if (item instanceof FileBrowsingTarget) {
         this.presetBrowser.apply((FileBrowsingTarget)item);
      }
   }
}
