/*
 * Tests how the audio export dialog turns the selected tracks, the chosen file or folder and the
 * format controls into one exportAudio call. Project, Group and Track are minimal document
 * implementations. Project's exportAudio only records the paths, the WAV and FLAC flags, the FLAC
 * bit depth and the end, and the tests assert on these fields. Window's file dialog returns its
 * preset file at once and keeps the last dialog it opened, so its suggested file and types can be
 * read. Before each test an app context and a theme with a Background colour are set up, and OK is
 * pressed through onButton.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.values.RangedValueTarget;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.NavigationTarget;
import com.drarovan.windowing_system.FileDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The export dialog, given two tracks of the same name, exports them to distinct files. */
class AudioExportDialogTest extends ExtensionTestBase {
    @BeforeEach
    void setUpTheme() {
        // dir comes from ExtensionTestBase; the app context holds the preferences that the first
        // test reads the export path from.
        ControllerExtensionTest.ensureAppContext(dir);
        final StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Background", 41, 41, 43);
        AppContext.get().setTheme(new Theme(styles));
    }

    @Test
    void twoTracksOfTheSameNameAreExportedToDistinctFiles() {
        final Project project = new Project();
        // add returns the track, so its export selection can be switched on in the same statement;
        // each track gets the root as its parent.
        project.root.add(new Track("Bass", project.root, false)).getExportSelection().setSelected(true);
        project.root.add(new Track("Bass", project.root, false)).getExportSelection().setSelected(true);
        // The timeline range ends at 16, which the dialog passes on as the export end.
        project.root.timeline.setRange(0, 16);

        final AudioExportDialog dialog = AudioExportDialog.create(project);
        final File target = dir.resolve("out").toFile();
        target.mkdirs();
        // The dialog gets its file dialog from its parent, so the target folder is chosen without
        // any UI.
        dialog.setParent(new Window(target));
        assertEquals(2, dialog.selectedTracks().size());
        dialog.onButton(DialogButton.OK.ordinal());

        assertNotNull(project.exported, "the dialog made the export call");
        // The second track of the same name gets a 2 after its name, so neither file overwrites
        // the other.
        assertEquals(List.of(new File(target, "Bass.wav").getAbsolutePath(), new File(target, "Bass2.wav").getAbsolutePath()),
                List.of(project.exported));
        assertEquals(16.0, project.end);
        assertTrue(project.wav);
        // After the export, the chosen folder is remembered in the preferences as the export path.
        assertEquals(target.getAbsolutePath(), AppContext.get().getPreferences().getExportSettings().getExportPath());
    }

    @Test
    void filesThatExistAreOverwrittenOnlyOnceTheUserConfirms() throws Exception {
        final Project project = new Project();
        project.root.add(new Track("Drums", project.root, false)).getExportSelection().setSelected(true);
        project.root.add(new Track("Keys", project.root, false)).getExportSelection().setSelected(true);
        final File target = dir.resolve("out").toFile();
        target.mkdirs();
        // An empty Keys.wav makes one of the two target files exist already.
        new File(target, "Keys.wav").createNewFile();

        final AudioExportDialog dialog = AudioExportDialog.create(project);
        dialog.setParent(new Window(target));
        dialog.onButton(DialogButton.OK.ordinal());
        // With a target file already present, OK opens a confirmation instead of exporting.
        assertEquals(null, project.exported, "nothing is exported before the user confirms");
        final List<DialogBuilder> open = DialogBuilder.getOpenDialogs();
        // The confirmation is the most recently opened dialog; its OK result lets the export go
        // ahead with both paths, Keys.wav included.
        open.get(open.size() - 1).pressButton(DialogResult.OK.ordinal());
        assertEquals(List.of(new File(target, "Drums.wav").getAbsolutePath(), new File(target, "Keys.wav").getAbsolutePath()),
                List.of(project.exported));
    }

    @Test
    void oneTrackIsExportedToTheFileChosenWithTheSuggestedName() {
        final Project project = new Project();
        project.root.add(new Track("Lead", project.root, false)).getExportSelection().setSelected(true);
        project.root.add(new Track("Pad", project.root, false));

        final AudioExportDialog dialog = AudioExportDialog.create(project);
        final File chosen = dir.resolve("mix.wav").toFile();
        final Window window = new Window(chosen);
        dialog.setParent(window);
        dialog.onButton(DialogButton.OK.ordinal());

        // With one track, the file dialog suggests a file named after that track, Lead.wav, and
        // lists WAV as its first file type.
        assertEquals(new File(dir.toFile(), "Lead.wav"), window.suggested.getSuggestedFile());
        assertEquals(WavFileType.instance(), window.suggested.getFileTypes().get(0));
        // The export uses the chosen mix.wav, not the suggested name.
        assertEquals(List.of(chosen.getAbsolutePath()), List.of(project.exported));
    }

    @Test
    void aPressOnFlacsBoxAndAPickInItsListGiveTheExportFlacOfThatBitDepth() {
        final Project project = new Project();
        project.root.add(new Track("Lead", project.root, false)).getExportSelection().setSelected(true);
        final AudioExportDialog dialog = AudioExportDialog.create(project);
        dialog.setParent(new Window(dir.resolve("mix.wav").toFile()));
        // Laying out both axes at the preferred lengths gives every widget a position, which press
        // needs to compute where to click.
        dialog.place(Orientation.HORIZONTAL, 0, dialog.getPreferredLength(Orientation.HORIZONTAL));
        dialog.place(Orientation.VERTICAL, 0, dialog.getPreferredLength(Orientation.VERTICAL));

        // The FLAC format box is found by its text among all FormatCheckbox widgets in the dialog.
        press(dialog, ColumnBrowserTest.find(dialog, FormatCheckbox.class, new ArrayList<>()).stream()
                .filter(box -> box.getText().equals("FLAC")).findFirst().get());
        // Pressing the list that offers 16 bit opens its menu on the shared menu host, where the
        // entry's action is run as a click on it would run it.
        press(dialog, ColumnBrowserTest.find(dialog, ChoiceList.class, new ArrayList<>()).stream()
                .filter(list -> list.getOptions().contains("16 bit")).findFirst().get());
        MenuAction.MENU_HOST.getMenu().getEntries().stream()
                .filter(entry -> "16 bit".equals(entry.getText())).findFirst().get().getAction().run();
        dialog.onButton(DialogButton.OK.ordinal());

        // WAV stays on as well, since only FLAC was pressed.
        assertTrue(project.wav && project.flac, "the export writes WAV and FLAC");
        assertEquals(BitDepth.BIT16, project.flacBitDepth);
    }

    /**
     * Presses and releases the mouse 5 points inside the top left corner of the widget in the dialog, laid out as its
     * paint lays it out.
     */
    private static void press(AudioExportDialog dialog, Widget widget) {
        // Collects the widget and its ancestors below the dialog, outermost first; the widget must
        // lie inside the dialog for the walk up to reach it.
        final List<Widget> path = new ArrayList<>();
        for (Widget w = widget; w != dialog; w = w.getParent()) {
            path.add(0, w);
        }
        double x = 5;
        double y = 5;
        for (Widget w : path) {
            // Each parent container validates its layout first, so the offset read next is the
            // laid-out one.
            if (w.getParent() instanceof BaseLayoutContainer) {
                ((BaseLayoutContainer) w.getParent()).validateLayout();
            }
            // Positions are relative to the parent, so adding them down the path gives dialog
            // coordinates: a box at (10, 40) in a panel at (0, 200) is pressed at (15, 245).
            x += w.getX();
            y += w.getY();
        }
        dialog.mousePressed(x, y);
        dialog.mouseReleased(x, y);
    }

    /** The window the dialog is shown in: its file dialog chooses the file or folder at once. */
    static final class Window extends Panel {
        final File folder;
        /**
         * Holds the last file dialog opened, so tests can read its suggested file, file types and
         * mode.
         */
        FileDialog suggested;

        Window(File folder) {
            this.folder = folder;
        }

        @Override
        public FileDialog openFileDialog() {
            return suggested = new FileDialog(null) {
                @Override
                protected void showDialog() {
                    // Selecting the preset file as soon as the dialog would show makes it return
                    // without user input.
                    setSelectedFiles(List.of(folder));
                }
            };
        }
    }

    /**
     * A channel whose members are inert except for name, parent, group flag and export selection;
     * the colour is a fixed string.
     */
    static class Track implements FlagListHandler {
        final String name;
        final GroupTrackDocument parent;
        final boolean groupTrack;
        /**
         * Each track owns its own selection, so selecting one leaves the others unselected.
         */
        final ExportSelection exportSelection = new ExportSelection();

        Track(String name, GroupTrackDocument parent, boolean groupTrack) {
            this.name = name;
            this.parent = parent;
            this.groupTrack = groupTrack;
        }

        @Override public void write(List list, int index, boolean flagIndex) { }
        @Override public void read(List list, int index, boolean value, ReadContext state) { }
        @Override public FocusListener getMonitorMenu() { return null; }
        @Override public UUID getId() { return null; }
        @Override public boolean isUuidValid() { return false; }
        /**
         * A new label wraps the name on each call.
         */
        @Override public StringValueTarget name() { return new StaticLabel(name); }
        @Override public BooleanTarget mute() { return new SettableBooleanValue(false); }
        @Override public BooleanTarget solo() { return new SettableBooleanValue(false); }
        @Override public RangedValueTarget volume() { return null; }
        @Override public RangedValueTarget pan() { return null; }
        @Override public NavigationTarget getNavigationTarget() { return null; }
        @Override public GroupTrackDocument getParent() { return parent; }
        @Override public Object getColor() { return "red"; }
        @Override public boolean isNumbered() { return false; }
        @Override public boolean isGroupTrack() { return groupTrack; }
        @Override public ExportSelection getExportSelection() { return exportSelection; }
    }

    /**
     * The root of the track tree: it has no parent, counts as a group track, and owns the timeline
     * and a master track.
     */
    static final class Group extends Track implements GroupTrackDocument {
        final List<ChannelDocument> tracks = new ArrayList<>();
        final Timeline timeline = new Timeline();
        final Track master = new Track("Master", this, true);

        Group() {
            super("Project", null, true);
        }

        /**
         * Only appends to the list; the track's parent is set by its constructor, not here.
         */
        Track add(Track track) {
            tracks.add(track);
            return track;
        }

        @Override public List<ChannelDocument> getRootTracks() { return tracks; }
        @Override public void createScene(List<ChannelDocument> over, String name) { }
        @Override public void unsoloAll() { }
        @Override public void unmuteAll() { }
        @Override public void unarmAll() { }
        @Override public ChannelDocument getMasterTrack() { return master; }
        @Override public Timeline getTimeline() { return timeline; }
    }

    static final class Project implements Document {
        final Group root = new Group();
        /**
         * Stays null until exportAudio runs, which lets a test tell that nothing was exported.
         */
        String[] exported;
        boolean wav;
        boolean flac;
        BitDepth flacBitDepth;
        double end;

        @Override public boolean isValid() { return true; }
        @Override public boolean isDisposed() { return false; }
        @Override public boolean isFrozen() { return false; }
        @Override public ChangeEvent getChangeEvent() { return null; }
        @Override public DocumentConnection connectController(String key, UUID id, int index, Map<String, String> settings,
                boolean active) { return null; }
        @Override public NoteSource createNoteSource(int engineNoteInputId) { return null; }
        @Override public GroupTrackDocument getGroupTrackDocument() { return root; }
        @Override public void createSceneFromPlayingLauncherClips() { }
        @Override public DeviceParameter getCueVolumeAtom() { return null; }
        @Override public DeviceParameter getCueMixAtom() { return null; }
        @Override public BooleanTarget getHasSoloedTracks() { return null; }
        @Override public BooleanTarget getHasMutedTracks() { return null; }
        @Override public BooleanTarget getHasArmedTracks() { return null; }

        @Override
        public void exportAudio(List tracks, String[] paths, boolean wav, boolean flac, BitDepth flacBitDepth,
                boolean opus, OpusQuality opusQuality, boolean mp3, Mp3Quality mp3Quality, boolean vorbis,
                VorbisQuality vorbisQuality, double start, double end, FaderTap faderTap, SampleFormat sampleFormat,
                boolean dither, boolean normalize, int renderMode) {
            // Only these arguments are kept; the other formats and qualities, the start, the fader
            // tap and the render settings are ignored.
            this.exported = paths;
            this.wav = wav;
            this.flac = flac;
            this.flacBitDepth = flacBitDepth;
            this.end = end;
        }
    }
}
