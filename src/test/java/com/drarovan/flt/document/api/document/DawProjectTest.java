/*
 * Builds a small project document with audio, instrument, folder and return tracks, a send, a
 * sample clip, a MIDI clip and volume automation, then exports it as a dawproject archive and
 * checks project.xml and the zip entries. Import tests read such archives into fresh documents,
 * each in its own folder under the temp dir, and compare names, notes, sends, automation and
 * samples. Other tests build raw dawproject models by hand to check refused paths, a missing
 * plugin state, clashing sample names and equalizer bands. One checks that an imported Ableton set
 * exports the same XML twice.
 */
package com.drarovan.flt.document.api.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.dawproject.DawProject;
import com.drarovan.dawproject.FileReference;
import com.drarovan.dawproject.Metadata;
import com.drarovan.dawproject.MixerRole;
import com.drarovan.dawproject.Project;
import com.drarovan.dawproject.Track;
import com.drarovan.dawproject.Transport;
import com.drarovan.dawproject.device.Vst3Plugin;
import com.drarovan.dawproject.timeline.Audio;
import com.drarovan.dawproject.timeline.Clip;
import com.drarovan.dawproject.timeline.Clips;
import com.drarovan.dawproject.timeline.Lanes;
import com.drarovan.extensions.exporter.dawproject.DawProjectExporterDefinition;
import com.drarovan.flt.document.core.master.device.EqualizerDevice;
import com.drarovan.flt.document.file.ProjectDirectory;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AlsImporter;
import unnamed.AlsImporterTest;
import unnamed.AudioClipSource;
import unnamed.AudioEventSource;
import unnamed.AudioFileSource;
import unnamed.AutomationMode;
import unnamed.Clip2;
import unnamed.EnumAtom;
import unnamed.EqFilterType;
import unnamed.FolderTrackSource;
import unnamed.MidiClip;
import unnamed.NoteEvent;
import unnamed.NoteTrack;
import unnamed.ParameterTarget;
import unnamed.ProjectDocument;
import unnamed.RealAtom;
import unnamed.RealPointSource;
import unnamed.TrackType;

/** Export a project as .dawproject, import it again. */
class DawProjectTest {
    @TempDir
    Path dir;

    /** Audio and instrument track, a folder with a track, a return track fed by a send, notes, automation. */
    private ProjectDocument buildProject() throws IOException {
        // Each document gets its own subfolder of the temp dir, so source and target projects
        // never share files.
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(mkdir("source")));
        final FolderTrackSource root = project.rootFolder();
        final NoteTrack drums = NoteTrack.create(TrackType.AUDIO);
        drums.setName("Drums");
        final NoteTrack keys = NoteTrack.create(TrackType.INSTRUMENT);
        keys.setName("Keys");
        final FolderTrackSource folder = FolderTrackSource.create();
        folder.setName("Group");
        final NoteTrack bass = NoteTrack.create(TrackType.INSTRUMENT);
        bass.setName("Bass");
        final NoteTrack reverb = NoteTrack.create(TrackType.AUDIO);
        reverb.setName("Reverb");
        // Drums, Keys and Group go at the end and Reverb at the start; the import test expects
        // Drums, Keys, Group as child tracks and Reverb as the first note track.
        root.addTracks(List.of(drums, keys, folder), root.endPosition(), false, null);
        folder.addTracks(List.of(bass), 0, false, null);
        root.insertTracks(List.of(reverb), root.startPosition(), false, null);
        // The send from Keys to Reverb has level -6.0; the export test looks for
        // role="returnTrack" and a Send element.
        keys.mixer().addSend(reverb).level().setValue(-6.0);

        // A clip of length 4 holds one event over all of it, playing a silent kick.wav written
        // into the source folder's samples directory.
        final AudioClipSource audioClip = AudioClipSource.create(0.0, 4.0);
        audioClip.audioEvents().list(true).add((unnamed.AudioEvent) AudioEventSource.create(0.0, 4.0,
            AudioFileSource.forFile(wav(new File(mkdir("samples"), "kick.wav")))));
        drums.clipLanes().clips().addClip(audioClip);

        final MidiClip midiClip = MidiClip.create(4.0, 8.0);
        midiClip.setName("Chords");
        // Notes at 0 and 2 in the clip with keys 60 and 64; the import test checks the second
        // note's key 64 and velocity 0.75.
        midiClip.addNote(NoteEvent.create(0.0, 1.0, 0.5), null, 0, 60);
        midiClip.addNote(NoteEvent.create(2.0, 0.5, 0.75), null, 0, 64);
        keys.clipLanes().clips().addClip(midiClip);

        final ParameterTarget volume = ParameterTarget.wrap(keys.mixer().volume());
        // One point at 1.0 with value -12.0 on the volume of Keys; import must return it as the
        // first point of the first point lane.
        keys.addAutomation(volume, AutomationMode.ABSOLUTE, true).getCurve().addPoint(RealPointSource.create(1.0, -12.0));
        return project;
    }

    private File export(ProjectDocument project) throws IOException {
        // Every call writes the same song.dawproject, so a later export in a test overwrites the
        // earlier archive.
        final File file = dir.resolve("song.dawproject").toFile();
        DawProjectExporterDefinition.getInstance().exportProject(file, new ApiProject(project));
        return file;
    }

    @Test
    void exportWritesTracksClipsNotesAndAutomation() throws IOException {
        final File file = export(buildProject());
        final String xml = projectXml(file);
        // Each fragment is checked alone with contains, so their order and nesting in the XML are
        // not tested.
        for (final String part : new String[] {"name=\"Drums\"", "name=\"Keys\"", "<FolderTrack", "name=\"Bass\"",
            "role=\"returnTrack\"", "<Send", "type=\"post\"", "key=\"64\"", "<Points", "path=\"samples/kick.wav\""}) {
            assertTrue(xml.contains(part), part);
        }
        try (ZipFile zip = new ZipFile(file)) {
            assertTrue(zip.getEntry("samples/kick.wav") != null);
            assertTrue(zip.getEntry("metadata.xml") != null);
        }
    }

    @Test
    void importBuildsTheSameTracksClipsAndNotes() throws IOException {
        final File file = export(buildProject());
        final ProjectDocument target = ProjectDocument.create(new ProjectDirectory(mkdir("target")));
        ApiProject.importDawProject(file, target);

        final FolderTrackSource root = target.rootFolder();
        // Child tracks of the root come back in the order they were exported.
        assertEquals(List.of("Drums", "Keys", "Group"), root.childTracks().stream().map(t -> t.name()).toList());
        assertEquals("Reverb", root.noteTracks().get(0).name());
        final FolderTrackSource folder = (FolderTrackSource) root.childTracks().get(2);
        assertEquals("Bass", folder.childTracks().get(0).name());

        final NoteTrack keys = (NoteTrack) root.childTracks().get(1);
        final Clip2 clip = keys.clipLanes().items().get(0);
        assertEquals("Chords", clip.name());
        assertEquals(4.0, clip.time());
        final List notes = ((MidiClip) clip).noteTimeline().noteData().events();
        assertEquals(2, notes.size());
        assertEquals(64, ((NoteEvent) notes.get(1)).key());
        assertEquals(0.75, ((NoteEvent) notes.get(1)).velocity());
        assertEquals(-6.0, keys.mixer().sendAt(0).level().value());
        // The send's destination must be the imported Reverb track itself, not merely a track with
        // the same name.
        assertEquals(root.noteTracks().get(0), keys.mixer().sendAt(0).destination().track());
        assertEquals(-12.0, ((RealPointSource) keys.clipLanes().pointLanes().get(0).curve().points().get(0)).value());

        final NoteTrack drums = (NoteTrack) root.childTracks().get(0);
        assertTrue(drums.clipLanes().items().get(0) instanceof AudioClipSource);
        // The sample is copied out of the archive into the samples folder of the target project.
        assertTrue(new File(target.projectDir().asFile(), "samples/kick.wav").isFile());
    }

    @Test
    void abletonSetWithWarpedAudioComesBackTheSame() throws Exception {
        final ProjectDocument set = ProjectDocument.create(new ProjectDirectory(mkdir("set")));
        // AlsImporterTest.writeSet writes a set under the temp dir; importing it gives the
        // document to export.
        AlsImporter.importSet(AlsImporterTest.writeSet(dir), set);
        final File file = export(set);
        final String xml = projectXml(file);
        assertTrue(xml.contains("<Warp ") && xml.contains("<Note ") && xml.contains("<RealPoint "), xml);
        // the items of a list lie directly in their owner, not in an element of the same name
        assertFalse(Pattern.compile("<(\\w+)[^>]*>\\s*<\\1/?>").matcher(xml).find(), xml);

        final ProjectDocument target = ProjectDocument.create(new ProjectDirectory(mkdir("again")));
        ApiProject.importDawProject(file, target);
        // Import and a second export must give the very same project.xml, so any field lost or
        // reordered on import shows here.
        assertEquals(xml, projectXml(export(target)));
    }

    /** A project with its transport and one regular track. */
    private static Project projectWithATrack() {
        final Project project = new Project();
        project.transport = new Transport();
        final Track track = new Track();
        track.role = MixerRole.regular;
        project.tracks.add(track);
        return project;
    }

    @Test
    void embeddedPathOutsideProjectFolderIsRefused() throws IOException {
        final Project project = projectWithATrack();
        final Track track = (Track) project.tracks.get(0);
        // The outer clip holds a Clips timeline whose inner clip plays ../escaped.wav, a path that
        // leads out of the project folder.
        final Clip outer = new Clip();
        outer.time = 0.0;
        outer.duration = 1.0;
        final Clips events = new Clips();
        final Clip inner = new Clip();
        inner.time = 0.0;
        inner.duration = 1.0;
        final Audio audio = new Audio();
        audio.file.path = "../escaped.wav";
        inner.content = audio;
        events.clips.add(inner);
        outer.content = events;
        final Clips clips = new Clips();
        clips.track = track;
        clips.clips.add(outer);
        final Lanes lanes = new Lanes();
        lanes.lanes.add(clips);
        project.arrangement = new com.drarovan.dawproject.Arrangement();
        project.arrangement.timeline = lanes;
        final File file = dir.resolve("evil.dawproject").toFile();
        // The archive is saved with an empty map of embedded files.
        DawProject.save(project, new Metadata(), new HashMap(), file);

        // Streaming the relative path must fail with IOException.
        assertThrows(IOException.class, () -> DawProject.stream(file, "../escaped.wav"));
        final ProjectDocument target = ProjectDocument.create(new ProjectDirectory(mkdir("inside")));
        ApiProject.importDawProject(file, target);
        // Import must not create escaped.wav outside the target folder; the clip still arrives,
        // but without audio events.
        assertFalse(dir.resolve("escaped.wav").toFile().exists());
        final AudioClipSource clip = (AudioClipSource) ((NoteTrack) target.rootFolder().childTracks().get(0))
            .clipLanes().items().get(0);
        assertTrue(clip.audioEvents().eventList().events().isEmpty());

        // The map is keyed by source file with the archive path as value; a path that leaves the
        // archive must make save throw.
        final Map embedded = new HashMap();
        embedded.put(wav(dir.resolve("x.wav").toFile()), "../x.wav");
        assertThrows(IOException.class, () -> DawProject.save(project, new Metadata(), embedded,
            dir.resolve("bad.dawproject").toFile()));
    }

    @Test
    void pluginWhoseStateFileIsMissingFromTheArchiveStillImports() throws IOException {
        final Project project = projectWithATrack();
        final Track track = (Track) project.tracks.get(0);
        final Vst3Plugin plugin = new Vst3Plugin();
        plugin.classId = "0123456789ABCDEF0123456789ABCDEF";
        plugin.state = new FileReference();
        // The state path names an entry that the archive never gets, since the save is given no
        // embedded files.
        plugin.state.path = "plugins/missing.vstpreset";
        plugin.sourceFile = plugin.state;
        track.devices = new ArrayList(List.of(plugin));
        final File file = dir.resolve("plugin.dawproject").toFile();
        DawProject.save(project, new Metadata(), new HashMap(), file);

        final ProjectDocument target = ProjectDocument.create(new ProjectDirectory(mkdir("plugin")));
        ApiProject.importDawProject(file, target);
        // The plugin must still arrive as the single device on the imported track.
        assertEquals(1, ((NoteTrack) target.rootFolder().childTracks().get(0)).deviceChain().devices().size());
    }

    @Test
    void samplesWithTheSameNameAreEmbeddedUnderDistinctPaths() throws IOException {
        final Map embedded = new HashMap();
        // This exporter has no project and only claims samples/kick.wav in the shared map, so
        // converting the built project, whose sample has the same name, must choose
        // samples/kick2.wav.
        final ApiDawProjectExporter exporter = new ApiDawProjectExporter(null, embedded);
        exporter.embed("samples/kick.wav", wav(new File(mkdir("a"), "kick.wav")));
        final ProjectDocument project = buildProject();
        new ApiDawProjectExporter(project, embedded).convert();
        assertTrue(embedded.containsValue("samples/kick2.wav"));
    }

    @Test
    void equalizerBandsKeepTheirFilterTypesAndSkipBypassedBands() throws IOException {
        final ProjectDocument project = buildProject();
        final NoteTrack keys = (NoteTrack) project.rootFolder().childTracks().get(1);
        // Band 1 is set to a 24 dB high-pass and band 3 to a bell at gain 3, while band 2 stays as
        // created; after the round trip the bell is expected in slot 2 and slot 3 bypassed, so a
        // skipped band keeps no slot.
        final EqualizerDevice eq = EqualizerDevice.create(CoreDeviceRegistry.eqPlusDevice);
        ((EnumAtom) eq.findAtom("CONTENTS/TYPE1")).setValue(EqFilterType.HIGHPASS24.value());
        ((EnumAtom) eq.findAtom("CONTENTS/TYPE3")).setValue(EqFilterType.BELL.value());
        ((RealAtom) eq.findAtom("CONTENTS/GAIN3")).setValue(3.0);
        // The equalizer is the only device on Keys, hence device index 0 after import.
        keys.devices().add(eq);

        final ProjectDocument target = ProjectDocument.create(new ProjectDirectory(mkdir("eq")));
        ApiProject.importDawProject(export(project), target);
        final EqualizerDevice imported = (EqualizerDevice) ((NoteTrack) target.rootFolder().childTracks().get(1))
            .deviceChain().devices().get(0);
        assertEquals(EqFilterType.HIGHPASS24.value(), ((EnumAtom) imported.findAtom("CONTENTS/TYPE1")).value());
        assertEquals(EqFilterType.BELL.value(), ((EnumAtom) imported.findAtom("CONTENTS/TYPE2")).value());
        assertEquals(3.0, ((RealAtom) imported.findAtom("CONTENTS/GAIN2")).value());
        assertEquals(EqFilterType.BYPASS.value(), ((EnumAtom) imported.findAtom("CONTENTS/TYPE3")).value());
    }

    private static String projectXml(File file) throws IOException {
        // Reads the whole project.xml entry as UTF-8 text; the zip closes before the string
        // returns.
        try (ZipFile zip = new ZipFile(file)) {
            return new String(zip.getInputStream(zip.getEntry("project.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private File mkdir(String name) {
        // Creates the folder with its parents under the temp dir, or reuses an existing one, and
        // returns it.
        final File folder = dir.resolve(name).toFile();
        folder.mkdirs();
        return folder;
    }

    private static File wav(File file) throws IOException {
        // 4410 two-byte frames are a tenth of a second of 16-bit mono silence at 44100 Hz; the
        // file is returned so calls can nest.
        final byte[] silence = new byte[4410 * 2];
        final AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), format, 4410),
            AudioFileFormat.Type.WAVE, file);
        return file;
    }
}
