/*
 * Boots the program in a fixed order and keeps the one running instance in a static field. The
 * order is native library, context and event thread, localization, preferences, licence, modules,
 * audio engine, libraries, USB bus and controllers, and then a window if the platform has a
 * windowing system. After start, main queues the command-line files and reads commands from
 * standard input on a daemon thread. open and export run on the event thread through asyncExec and
 * share the last opened project and MIDI clip in fields. quit stops the parts on a thread of its
 * own and ends the context's loop, which releases awaitQuit so main can exit.
 */
package com.drarovan.flt.app;

import com.drarovan.base.io.FileLocation;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.extension.exporter.FileExporterExtensionDefinition;
import com.drarovan.extension.exporter.ProjectFileExporter;
import com.drarovan.extensions.exporter.dawproject.DawProjectExporterDefinition;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.file.ProjectDirectory;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.reader.DefaultPoolProvider;
import com.drarovan.flt.library.metadata.reader.MetadataFileReader;
import com.drarovan.flt.library.metadata.reader.PluginLibraryRegistry;
import com.drarovan.flt.library.metadata.reader.PluginMetadataCache;
import com.drarovan.flt.prefs.LibraryEntry;
import com.drarovan.flt.prefs.PluginLocationType;
import com.drarovan.flt.prefs.PluginPreferences;
import com.drarovan.flt.widget.theme.FloatWidgetThemeFileFormat;
import com.drarovan.flt.widget.theme.FloatWidgetTheme2;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.windowing_system.MainWindow;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import unnamed.ActivationException;
import unnamed.ActivationManager;
import unnamed.ActivationPanel;
import unnamed.AlsImporter;
import unnamed.AnalysedAudio;
import unnamed.AppThread;
import unnamed.AudioEngineLauncher;
import unnamed.AudioExportDialog;
import unnamed.AudioFileImport;
import unnamed.AudioFileScanner;
import unnamed.BuildPathResolver;
import unnamed.ButtonStyle;
import unnamed.ContentRoot;
import unnamed.ControlSurfaceEditor;
import unnamed.ControllerRegistry;
import unnamed.DescriptorFileUsbBus;
import unnamed.DriverPanel;
import unnamed.ExtensionHost;
import unnamed.FileAnalyzer;
import unnamed.FloatLibrary;
import unnamed.ImportContext;
import unnamed.FocusContext;
import unnamed.JavaSoundMidiApi;
import unnamed.LicenseCheck;
import unnamed.LocalMidiProvider;
import unnamed.Localization;
import unnamed.LocalizationStore;
import unnamed.MediaLibrary;
import unnamed.MemoryGraphicsFactory;
import unnamed.MidiClipImporter;
import unnamed.MouseButton;
import unnamed.MouseButtonPressedEvent;
import unnamed.NitroCacheModule;
import unnamed.NitroProgramCache;
import unnamed.NoteTrack;
import unnamed.PanelWindow;
import unnamed.ProjectDocument;
import unnamed.ResultCallback;
import unnamed.SelectionRegistry;
import unnamed.SourceEntry;
import unnamed.StateSnapshot;
import unnamed.StyleRegistry;
import unnamed.TelemetryRecorder;
import unnamed.TrackType;
import unnamed.WidgetTheme;

/**
 * The program's start. {@link #main} sets the parts of the program going in order, prints each part it started, and
 * runs the event loop until the program is quit: by the line {@code quit} on standard input, or by {@link #quit}.
 * Its folders lie below the system property {@code drarovan.home}, by default {@code .drarovan} in the user's home.
 * Files named on the command line, or by the line {@code open FILE}, are opened as projects; {@code export FILE}
 * exports the project opened last in the format of the file's extension.
 */
public final class Application {
    public static final String VERSION = "1.0";
    /**
     * Set by start and cleared by awaitQuit, both while holding the lock on Application.class;
     * volatile so that getInstance sees it from any thread.
     */
    private static volatile Application instance;

    private final AppContext context;
    private final ExtensionHost modules = new ExtensionHost();
    /**
     * Stays null when LicenseCheck.createManager throws; showActivation and startLibrary both test
     * for that.
     */
    private ActivationManager activation;
    private boolean activated;
    private AudioEngineLauncher engine;
    private MediaLibrary library;
    private final ControllerRegistry controllers =
            new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
    /**
     * The project opened last; export, importAudio and the context menu all read it, and open or
     * importAudio replace it.
     */
    private ProjectDocument project;
    /**
     * The MIDI clip opened last; it is used only by export of a .mid file.
     */
    private MidiClipImporter clip;
    private FileAnalyzer analyzer;

    private Application(final AppContext context) {
        this.context = context;
    }

    public static Application getInstance() {
        return instance;
    }

    public static void main(final String[] args) throws InterruptedException {
        // With no drarovan.home property, home is the .drarovan folder below user.home, for
        // example a home of /home/x gives /home/x/.drarovan.
        final Application application = start(new File(System.getProperty("drarovan.home",
                new File(System.getProperty("user.home"), ".drarovan").getPath())));
        final Thread commands = new Thread(() -> application.readCommands(System.in), "commands");
        // As a daemon, the command thread does not hold the JVM open while it blocks on standard
        // input after a quit.
        commands.setDaemon(true);
        for (final String arg : args) {
            // Each file is queued on the event thread before the command thread starts, so
            // command-line files are queued ahead of any open or export read from standard input.
            application.context.asyncExec(() -> application.open(new File(arg)));
        }
        commands.start();
        application.awaitQuit();
        System.out.println("Stopped");
        // the plug-in library's and activation's task threads are not daemons: the program ends here
        System.exit(0);
    }

    /** Boots the parts of the program in order and returns when they run. */
    public static synchronized Application start(final File home) {
        // The native library is loaded before anything else, since every later part runs on top of
        // it.
        Platform.loadNativeLibrary();
        started("native library");
        final AppContext context = AppContext.create(home);
        // Runs on the event thread so that the thread recorded as the document thread is the one
        // that asyncExec tasks use.
        context.asyncExec(() -> DeviceContext.setDocumentThread(Thread.currentThread()));
        started("application context and event thread, folders below " + home);
        final File translations = new File(context.getUserSettingsDir(), "Localization");
        Localization.setStore(new LocalizationStore(translations, "messages.properties"));
        started("localization, translations in " + translations);
        // Preferences are loaded after localization, and before any part below reads them.
        context.loadPreferences();
        started("preferences from " + context.getPreferencesFile());
        // The instance must exist before the instance steps that follow, since they fill its
        // fields (activation, engine, library, analyzer).
        instance = new Application(context);
        instance.checkLicence();
        instance.startModules();
        instance.startEngine(home);
        instance.startLibrary();
        final File usbFolder = new File(home, "USB");
        final DescriptorFileUsbBus usbBus = new DescriptorFileUsbBus(context, usbFolder);
        started("USB bus: " + usbBus.getDevices().size() + " devices described in " + usbFolder);
        instance.controllers.start(new File(home, "Extensions"), usbBus);
        started("controller extensions: " + instance.controllers.getDrivers().size() + " running");
        final WindowingSystem windowingSystem =
                WindowingSystem.forPlatform();
        // A null windowing system means no window: the program still runs and takes its commands
        // from standard input.
        if (windowingSystem != null) {
            // The lambda captures this local rather than the static field, which awaitQuit can set
            // to null before the lambda runs.
            final Application application = instance;
            context.asyncExec(() -> {
                application.showActivation(application.withContextMenu(MainWindow.open(windowingSystem,
                        "Drarovan Studio", application::quit)));
                DriverPanel.openWindows();
            });
            started("main window");
        }
        return instance;
    }

    private static void started(final String part) {
        System.out.println("Started " + part);
    }

    /**
     * A press in the window closes the menu that is open; a right click opens the context menu of its content at the
     * pointer, which offers the audio export of the project opened last.
     */
    private MainWindow withContextMenu(final MainWindow window) {
        // The handler runs for every window event. It closes any open popups on any press, so a
        // right click first closes an open menu and then opens the context menu.
        window.addEventHandler(event -> {
            if (event instanceof MouseButtonPressedEvent) {
                PanelWindow.closePopups();
            }
            if (event instanceof MouseButtonPressedEvent && window.getContent() != null
                    && ((MouseButtonPressedEvent) event).getButton() == MouseButton.RIGHT) {
                FocusContext.current().showContextMenu(window.getContent(), ((MouseButtonPressedEvent) event).getX(),
                        ((MouseButtonPressedEvent) event).getY(), menu -> {
                            // The project is read when the menu is built and copied into a local,
                            // so the export item keeps that project even if another is opened
                            // while the menu is up.
                            final ProjectDocument shown = project;
                            if (shown != null) {
                                menu.addItem("Export Audio...", () -> AudioExportDialog.create(shown).show());
                            }
                        });
            }
        });
        return window;
    }

    /** Reads the activation state; where the product is not activated, this is reported and a trial requested. */
    private void checkLicence() {
        try {
            activation = LicenseCheck.createManager(context.getUserSettingsDir(), AppThread.getTaskHost());
            context.setActivationManager(activation);
            // If run throws after createManager has succeeded, activation is set and activated
            // stays false, so showActivation still shows the panel.
            activated = LicenseCheck.run(activation);
            started("licence check: " + (activated ? "activated" : "not activated"));
        } catch (final ActivationException e) {
            context.showError(this, "activation.unknown_error", e.getMessage());
        }
    }

    /**
     * Shows the activation panel in the main window where the product is not activated; its Quit quits the program.
     * Without a theme, the panel is painted with the plain colors it needs.
     */
    private void showActivation(final MainWindow window) {
        // Nothing is shown when the manager could not be created or the product is activated.
        if (activation == null || activated) {
            return;
        }
        // The colors are red, green and blue components; the empty ButtonStyle subclass gives the
        // panel's icon buttons a style under that name.
        if (context.getTheme() == null) {
            final StyleRegistry styles = new StyleRegistry();
            styles.defineColor("Foreground", 220, 220, 220);
            styles.defineColor("Focus", 240, 160, 40);
            styles.defineColor("Background", 41, 41, 43);
            styles.add(new ButtonStyle("Icon button") {
            });
            context.setTheme(new Theme(styles));
        }
        final ActivationPanel panel = ActivationPanel.create();
        panel.addCloseListener(result -> {
            // A result of 1 quits; any other result replaces the panel with the presets browser,
            // rooted in the media library that startLibrary built.
            if (result == 1) {
                quit();
            } else {
                window.setContent(unnamed.BrowserTabKind.PRESETS.createView(null,
                        unnamed.BrowserTabKind.PRESETS.getRoot(library), null));
            }
        });
        window.setContent(panel);
    }

    private void startModules() {
        NitroCacheModule.register(modules);
        FloatLibrary.install(modules);
        FloatWidgetThemeFileFormat.register(modules);
        WidgetTheme.register(modules);
        FloatWidgetTheme2.register(modules);
        ControlSurfaceEditor.install(modules);
        // The DAWproject exporter is registered here; export later finds exporters by file
        // extension through FileExporterExtensionDefinition.forFileExtension.
        FileExporterExtensionDefinition.register(DawProjectExporterDefinition.getInstance());
        NitroProgramCache.setVersion(VERSION);
        SelectionRegistry.initAll();
        started("modules: " + modules.getModules().size() + " registered, exporters for "
                + FileExporterExtensionDefinition.registered().size() + " file types");
        TelemetryRecorder.start(VERSION, System.getProperty("user.name"), false);
        started("telemetry");
    }

    /** Starts the audio engine process, found below the build folder {@code drarovan.build.dir}. */
    private void startEngine(final File home) {
        // Without the drarovan.build.dir property, the engine is looked up below stubs/engine,
        // relative to the working directory. Its files go to home/engine and its log to
        // home/logs/engine.log.
        engine = new AudioEngineLauncher(new BuildPathResolver(new File(System.getProperty("drarovan.build.dir",
                "stubs/engine"))), new File(home, "engine"), new File(home, "logs/engine.log"), 1);
        engine.start();
        started("audio engine process");
    }

    /** Finds the plug-in preset libraries and reads the metadata of the files in the library folder. */
    private void startLibrary() {
        final PluginLibraryRegistry plugins = PluginLibraryRegistry.getInstance();
        // The registry gets its task host and timer before its default folders are added and
        // scanned.
        plugins.init(AppThread.getTaskHost(), context.getTimer());
        plugins.addDefaultDirectories();
        plugins.scan();
        analyzer = new FileAnalyzer(new File(context.getCacheDir(), "analysis"), AppThread.getTaskHost(),
                FileAnalyzer.findAubioOnset());
        // The analyzer is handed to the context as well, and importAudio uses the same analyzer
        // through the field.
        context.setFileAnalyzer(analyzer);
        final MetadataFileReader metadata = new MetadataFileReader(new File(context.getCacheDir(), "metadata"), 1,
                DefaultPoolProvider.getInstance().createReader(), FileMetadata.class);
        // The reader keeps its results below cache/metadata. After the scan, each file it read is
        // printed with its metadata, and each failure is printed on its own line.
        metadata.scan(context.getLibraryDir());
        started("metadata scan of " + context.getLibraryDir());
        metadata.getPlugins().forEach(read -> context.print("  " + ((FileMetadata) read).getFile().getName() + ": "
                + read));
        metadata.forEachPlugin(failure -> context.print("  " + failure));
        final PluginPreferences preferences = PluginPreferences.create();
        // The preferences object is registered with the services before loadPluginPreferences, so
        // the loaded values end up in it; the PLUGIN locations are then read from it.
        context.getServices().setPluginPreferences(preferences);
        context.loadPluginPreferences();
        final PluginMetadataCache pluginCache = new PluginMetadataCache(new File(context.getCacheDir(), "plugins"));
        for (final LibraryEntry location : PluginLocationType.PLUGIN.getEntries(preferences)) {
            pluginCache.scan(location.getFile());
            started("plug-in scan of " + location);
        }
        pluginCache.getPlugins().forEach(read -> context.print("  " + ((PluginFileMetadata) read).getPlugins()));
        pluginCache.forEachPlugin(failure -> context.print("  " + failure));
        library = MediaLibrary.create(context.getDocumentsDirectory(),
                new ContentRoot(context.getUserSettingsDir()), context.getLibraryDir().getPath(),
                new File(context.getDocumentsDirectory(), "Projects").getPath(),
                context.getInstalledPackagesDir().getPath(), context.getUserSettingsDir());
        // The source is set and the library started on the event thread. When no activation
        // manager exists, an empty StateSnapshot stands in for its state.
        context.asyncExec(() -> {
            library.setSource(activation != null ? (StateSnapshot) activation.getStateHolder().getValue()
                    : new StateSnapshot(), false);
            library.start();
        });
        started("library scan of " + context.getLibraryDir());
    }

    /**
     * Opens a DAWproject or an Ableton Live set as a new project in the documents folder, or a standard MIDI file as
     * a clip; an audio file is imported into the project opened last.
     */
    public void open(final File file) {
        final String name = file.getName();
        // Audio files are checked first, so they are imported whatever their extension and never
        // reach the project branches.
        if (AudioFileScanner.isAudioFile(file)) {
            importAudio(file);
            return;
        }
        if (name.endsWith(".mid") || name.endsWith(".midi")) {
            try {
                // A clip that fails to load leaves the previous clip in place.
                clip = MidiClipImporter.loadFromFile(file);
                context.showMessage(this, "Opened clip " + file);
            } catch (final Exception e) {
                context.showError(this, "Could not open " + file + ": " + e);
            }
            return;
        }
        // The project folder is named after the file without its last extension, for example
        // song.als gives Projects/song in the documents folder.
        final ProjectDocument opened = ProjectDocument.create(new ProjectDirectory(new File(
                context.getDocumentsDirectory(), "Projects/" + name.substring(0, Math.max(0, name.lastIndexOf('.'))))));
        try {
            if (name.endsWith(".dawproject")) {
                ApiProject.importDawProject(file, opened);
            } else if (name.endsWith(".als")) {
                AlsImporter.importSet(file, opened);
            } else {
                context.showError(this, "Not a project file: " + file);
                return;
            }
            // The field and the controllers change only after a successful import, so a failed
            // import leaves the previous project current.
            project = opened;
            controllers.setDocument(project);
            context.showMessage(this, "Opened " + file);
        } catch (final IOException | InvalidDocumentException e) {
            context.showError(this, "Could not open " + file + ": " + e.getMessage());
        }
    }

    /**
     * Imports an audio file as a clip on a new audio track of the project opened last (of a new project when none is
     * open), and analyses it.
     */
    private void importAudio(final File file) {
        // With no project open, an Untitled project is created and handed to the controllers
        // before the track is added.
        if (project == null) {
            project = ProjectDocument.create(new ProjectDirectory(new File(context.getDocumentsDirectory(),
                    "Projects/Untitled")));
            controllers.setDocument(project);
        }
        // The track is created, named after the file and added to the root folder before the
        // import writes into its clip lanes.
        final NoteTrack track = project.rootFolder().createTrack(TrackType.AUDIO);
        track.setName(file.getName());
        project.rootFolder().addNode(track);
        new AudioFileImport(project, List.of(SourceEntry.of(file)), new ImportContext(0), track.clipLanes(), 0)
                .perform();
        context.showMessage(this, "Imported " + file);
        // The analysis runs on the analyzer's task host; its result, or its error, is reported
        // through the callback. The duration is shown in seconds.
        analyzer.analyzeAsync(new FileLocation(file), new ResultCallback() {
            @Override
            public void onResult(final Object result) {
                context.showMessage(Application.this, "Analysed " + file + ": "
                        + ((AnalysedAudio) result).getDuration() + " s");
            }

            @Override
            public void onError(final Exception error) {
                context.showError(Application.this, "Could not analyse " + file + ": " + error.getMessage());
            }
        });
    }

    /** Exports the project opened last, in the format that the file's extension names, or the clip as a MIDI file. */
    public void export(final File file) {
        final String name = file.getName();
        // A .mid file goes to the clip only while a clip is open; otherwise it falls through to
        // the mix and exporter steps like any other file.
        if (name.endsWith(".mid") && clip != null) {
            try {
                clip.exportToFile(file, false, false, false);
                context.showMessage(this, "Exported " + file);
            } catch (final Exception e) {
                context.showError(this, "Could not export " + file + ": " + e);
            }
            return;
        }
        // exportMix returns whether the project takes the file as a mix export; only if it does
        // not is an exporter looked up by extension.
        if (project != null && project.exportMix(file)) {
            context.showMessage(this, "Exporting the mix to " + file);
            return;
        }
        final FileExporterExtensionDefinition exporter =
                FileExporterExtensionDefinition.forFileExtension(name.substring(name.lastIndexOf('.') + 1));
        if (project == null || !(exporter instanceof ProjectFileExporter)) {
            context.showError(this, project == null ? "No project is open" : "No exporter for " + file);
            return;
        }
        try {
            ((ProjectFileExporter) exporter).exportProject(file, new ApiProject(project));
            context.showMessage(this, "Exported " + file);
        } catch (final IOException e) {
            context.showError(this, "Could not export " + file + ": " + e.getMessage());
        }
    }

    private void readCommands(final InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            // Lines are trimmed, and lines that match no command are skipped. End of input ends
            // the loop without quitting.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                final String command = line.trim();
                if (command.equals("quit")) {
                    quit();
                    return;
                } else if (command.startsWith("open ")) {
                    // The argument starts after the command word and its space (5 characters for
                    // open, 7 for export). The call runs on the event thread, like the
                    // command-line files.
                    context.asyncExec(() -> open(new File(command.substring(5).trim())));
                } else if (command.startsWith("export ")) {
                    context.asyncExec(() -> export(new File(command.substring(7).trim())));
                }
            }
        } catch (final IOException e) {
            context.showError(this, "Could not read commands: " + e);
        }
    }

    public boolean isEventDispatchThread() {
        return context.isEventDispatchThread();
    }

    /**
     * Stops the parts of the program and ends its event loop. The parts stop on a thread of their own, as a controller
     * lets go of the project on the event thread, from which this may be called.
     */
    public void quit() {
        // The stop steps run on a new thread because quit may be called on the event thread, and
        // controllers.stopAll waits for a controller that lets go of the project on that thread.
        final Thread stop = new Thread(() -> {
            final MainWindow window = MainWindow.getOpen();
            if (window != null) {
                // The window is closed on the event thread, while the stop thread goes on with the
                // other parts.
                context.asyncExec(window::close);
            }
            try {
                controllers.stopAll();
            } catch (final InterruptedException e) {
                // The interrupt flag is set again so that the interrupt is not lost; the remaining
                // parts are still stopped.
                Thread.currentThread().interrupt();
            }
            if (engine != null) {
                engine.stop();
            }
            if (library != null) {
                context.asyncExec(library::stop);
            }
            // Preferences are saved before context.quit, which ends the event loop and releases
            // awaitQuit.
            context.savePreferences();
            context.quit();
        }, "quit");
        stop.start();
    }

    public void awaitQuit() throws InterruptedException {
        context.awaitQuit();
        // The instance is cleared only if no later start has replaced it; this takes the same lock
        // as the static synchronized start.
        synchronized (Application.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
