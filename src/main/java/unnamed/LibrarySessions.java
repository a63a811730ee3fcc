package unnamed;

/**
 * The browsing sessions of the media library, one per browser tab that shows a collection of the library. They are
 * items of the library, so a change of the library's locations in the preferences marks them for a rescan.
 */
public class LibrarySessions {
    private final LibrarySession.Presets presets;
    private final LibrarySession.Devices devices;
    private final LibrarySession.Modulators modulators;
    private final LibrarySession.Modules modules;
    private final LibrarySession.Music music;
    private final LibrarySession.Templates normalTemplates;
    private final LibrarySession.Templates demoTemplates;
    private final LibrarySession.Templates tutorialTemplates;
    private final Preferences clips;

    public LibrarySessions(MediaLibrary library) {
        presets = new LibrarySession.Presets(library);
        devices = new LibrarySession.Devices(library);
        modulators = new LibrarySession.Modulators(library);
        modules = new LibrarySession.Modules(library);
        music = new LibrarySession.Music(library);
        normalTemplates = new LibrarySession.Templates(library, null);
        demoTemplates = new LibrarySession.Templates(library, "demo");
        tutorialTemplates = new LibrarySession.Templates(library, "tutorial");
        clips = new Preferences(library);
        for (ControlTarget session : new ControlTarget[]{presets, devices, modulators, modules, music,
                normalTemplates, demoTemplates, tutorialTemplates, clips}) {
            library.getItems().add(session);
        }
    }

    public PresetBrowsingTarget presets() {
        return presets;
    }

    public DeviceRoot getDevices() {
        return devices;
    }

    public ValueSource2 modulators() {
        return modulators;
    }

    public ModuleRoot modules() {
        return modules;
    }

    public MusicRoot music() {
        return music;
    }

    public TemplateRoot normalTemplates() {
        return normalTemplates;
    }

    public TemplateRoot demoTemplates() {
        return demoTemplates;
    }

    public TemplateRoot tutorialTemplates() {
        return tutorialTemplates;
    }

    /** The session of the clips tab: clips, devices and modulators. */
    public Preferences clips() {
        return clips;
    }

    /** The session that is of the type (e.g. an extension browser's preset or device session), null for none. */
    public ControlTarget sessionOf(Class<?> type) {
        for (ControlTarget session : new ControlTarget[]{presets, devices, modulators, modules, music,
                normalTemplates, demoTemplates, tutorialTemplates, clips}) {
            if (type.isInstance(session)) {
                return session;
            }
        }
        return null;
    }
}
