/*
 * Parses an SFZ text file into an Instrument, with one Group per <group> header and one SampleZone
 * per <region> header. load checks that the file has a parent directory, then runs a fresh
 * instance, so all parsing state lives in that instance's fields. parse scans the file character
 * by character. It turns name=value pairs into opcodes through emitOpcode and storeOpcode, and
 * turns section headers into sections through openSection. Region opcodes are buffered in a map
 * that starts with the enclosing group's opcodes. They are applied together by applyPendingOpcodes
 * at the next header or at end of file, so opcodes that depend on each other can look up their
 * partners.
 */
package unnamed;

import com.drarovan.base.io.FileUtils;
import com.drarovan.base.io.ReaderOption;
import com.drarovan.base.io.TextFiles;
import com.drarovan.base.sound.InvalidMIDIPitchNameException;
import com.drarovan.base.sound.PitchNames;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SfzLoader
{
    /**
     * Candidate charsets handed to the reader, in this order: UTF-8 first, then Cp1252 if the
     * runtime provides it.
     */
    private static final List charsets = new ArrayList(2);

    static
    {
        charsets.add(StandardCharsets.UTF_8);
        try
        {
            // Charset.forName throws when the name is unsupported; the failure is swallowed, so
            // the list may hold only UTF-8.
            charsets.add(Charset.forName("Cp1252"));
        }
        catch (Throwable e)
        {
        }
    }

    public static Instrument load(final File sfzFile) throws IOException
    {
        final File baseDirectory = sfzFile.getParentFile();
        // java.io.File also returns a null parent for a bare relative name such as "x.sfz", so
        // that case is rejected here too.
        if (baseDirectory == null) throw new IOException("Cannot load an sfz file from the root of the file system");

        return new SfzLoader(baseDirectory).parse(sfzFile);
    }

    private SfzLoader(File baseDirectory)
    {
        assert Check.precondition(baseDirectory != null);
        this.baseDirectory = baseDirectory;
    }

    private Instrument parse(File sfzFile) throws IOException
    {
        // The name without extension becomes the instrument name; each new parse replaces the
        // instrument and buffer fields.
        final Reader reader = TextFiles.openReader(sfzFile, charsets, ReaderOption.DEFAULT);
        instrument = new Instrument(FileUtils.getNameWithoutExtension(sfzFile), "", "", "");

        buffer = new StringBuilder(1024);

        boolean commented = false;
        boolean isTag = false;
        boolean afterNewline = false;
        try
        {
            // Tracks the previous character even inside comments, so a "//" is found wherever it
            // appears outside a comment.
            int previous = 0;
            for (int c; ((c = reader.read()) != -1); previous = c)
            {
                if (c == '\r' || c == '\n')
                {
                    if (!afterNewline)
                    {
                        // A line break counts as one space, so opcodes on separate lines split the
                        // same way as space-separated ones; afterNewline stops "\r\n" or blank
                        // lines from adding more spaces.
                        if (buffer.length() > 0) buffer.append(' ');
                    }
                    afterNewline = true;
                    commented = false;
                }
                else
                {
                    // The first '/' was already appended to the buffer, which is why the next step
                    // drops the last character before flushing the pending value. For example,
                    // "lokey=36 //x" flushes "36 " and stores lokey=36.
                    if (c == '/' && previous == '/')
                    {
                        // we're looking at a comment.
                        buffer.setLength(Math.max(0, buffer.length() - 1));
                        // Everything up to the comment is taken as the whole value, with no
                        // last-word split, because no further name follows.
                        emitOpcode(false);

                        reset();
                        commented = true;
                    }
                    else if (!commented)
                    {
                        afterNewline = false;
                        // Any visible character ends a run of line breaks, so the next line break
                        // adds a separator again.
                        if (c == '<')
                        {
                            // start of a tag.
                            emitOpcode(false);

                            reset();
                            isTag = true;
                            buffer.append((char) c);
                        }
                        else if (c == '>' && isTag)
                        {
                            // end of a tag
                            isTag = false;

                            buffer.append((char) c);
                            // A header other than <region> or <group> only flushes pending region
                            // opcodes and leaves the current section unchanged.
                            openSection(buffer.toString());

                            reset();
                        }
                        else if (c == '=')
                        {
                            // The buffer holds "previousValue nextName" at this point. For
                            // example, with "lokey=36 hikey=48", the second '=' sees currentOpcode
                            // "lokey" and buffer "36 hikey", and stores lokey=36.
                            emitOpcode(true);

                            // The whole buffer, here "36 hikey", is kept; emitOpcode later takes
                            // only the text after its last space as the name, here "hikey".
                            currentOpcode = buffer.toString();
                            buffer.setLength(0);
                        }
                        else
                        {
                            buffer.append((char) c);
                        }
                    }
                }
            }

            // Flushes the final pair, for example hikey=48, because no later '=' or header will do
            // it. The last region's buffered opcodes are then applied.
            emitOpcode(false);
            applyPendingOpcodes();
        }
        catch (IOException e)
        {
            // I/O errors pass through unchanged; anything else, such as a runtime exception from
            // an opcode setter, is logged and wrapped so callers only handle IOException.
            throw e;
        }
        catch (Throwable e)
        {
            Check.log.warn("Ignoring crash reading sfz file", e);
            throw new IOException(e);
        }
        finally
        {
            reader.close();
        }

        // applyPendingOpcodes always clears the region map, so it is empty once parsing finishes.
        assert Check.check(regionOpcodes.isEmpty());

        return instrument;
    }

    private void openSection(String name) throws IOException
    {
        // Flushes the previous region first, so its opcodes are applied with the default_path in
        // effect at this point.
        applyPendingOpcodes();

        if (name.equals("<region>"))
        {
            assert Check.check(regionOpcodes.isEmpty());

            regionOpcodes.clear();
            // These defaults hold for any region that sets no matching opcode: no loop, root key
            // 60, full key tracking, and -1 for start and end times.
            currentRegion = new SampleZone();
            currentRegion.setLoopMode(Envelope.OFF);
            currentRegion.setRootKey((byte) 60);
            currentRegion.setPitchKeyTrack(1.0);
            currentRegion.setStartTime(-1.0);
            currentRegion.setEndTime(-1.0);

            currentSection = currentRegion;

            if (currentGroup != null)
            {
                // Group opcodes are copied in before any of the region's own opcodes, so a region
                // opcode with the same name overwrites the group's value.
                for (Iterator iter = groupOpcodes.entrySet().iterator(); iter.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry) iter.next();
                    regionOpcodes.put(entry.getKey(), entry.getValue());
                }

                // A region belongs to the most recently opened group, whose index is the group
                // count minus one; -1 marks a region with no group.
                currentRegion.setGroupIndex((byte) (instrument.getGroups().size() - 1));
            }
            else
            {
                currentRegion.setGroupIndex((byte) -1);
            }

            instrument.getRegions().add(currentRegion);
        }
        else if (name.equals("<group>"))
        {
            List groups = instrument.getGroups();

            // Opcodes from an earlier group are dropped, so regions inherit only from the group
            // they follow.
            groupOpcodes.clear();
            // The label is numbered from 1, using the count before adding, for example "Group 3"
            // when two groups already exist; a group_label opcode may replace it later.
            currentGroup = new Group("Group " + (groups.size() + 1), ObjectValue.DEFAULT);
            currentSection = currentGroup;
            groups.add(currentGroup);
        }
    }

    private void applyPendingOpcodes() throws IOException
    {
        // apply pending ops to the current sample region for simpler op extraction
        if (currentRegion != null)
        {
            // HashMap order is not file order, so each opcode is applied on its own, and paired
            // opcodes read their partner from the map, which stays filled until the clear below.
            for (Iterator iter = regionOpcodes.entrySet().iterator(); iter.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) iter.next();
                applyRegionOpcode(currentRegion, (String) entry.getKey(), (String) entry.getValue());
            }
            regionOpcodes.clear();

            // Runs after all opcodes are set, so ranges are adjusted once, whatever order the
            // setters ran in.
            currentRegion.clampRanges();
        }
    }

    private void emitOpcode(boolean hasEquals)
    {
        // Nothing is stored after reset() or before the first '=', because currentOpcode is empty
        // then; an empty value is also skipped.
        if (currentOpcode != null && !currentOpcode.isEmpty() && buffer.length() > 0)
        {
            int cs = currentOpcode.lastIndexOf(' ');
            final String opcode = (cs == -1) ? currentOpcode : currentOpcode.substring(cs + 1);

            final String val = buffer.toString();
            int vs = val.lastIndexOf(' ');
            // With hasEquals, the buffer ends in the next opcode's name, which is cut off at the
            // last space. A value with inner spaces, such as "my file.wav lokey", keeps "my
            // file.wav".
            final String v = (hasEquals && vs != -1) ? val.substring(0, vs).trim() : val.trim();

            storeOpcode(opcode, v);
        }
    }

    /**
     * Stores an opcode for the currently open section.
     */
    private void storeOpcode(String token, String value)
    {
        final String t = token;
        if (t.equals("default_path"))
        {
            // Backslashes become slashes and a trailing slash is added, so "samples\piano" becomes
            // "samples/piano/"; an empty path stays empty.
            defaultPath = value.replace('\\', '/');
            if (!defaultPath.isEmpty() && defaultPath.charAt(defaultPath.length() - 1) != '/')
            {
                defaultPath = defaultPath + "/";
            }
        }
        else if (currentSection == null)
        {
            // we never saw an open section. ignore
        }
        else if (currentSection == currentRegion)
        {
            // Region values are buffered rather than applied now, so the group defaults and all
            // region opcodes can be merged first.
            regionOpcodes.put(t, value);
        }
        else if (currentSection == currentGroup)
        {
            // The label is set on the group at once and also kept in the map, so it is copied into
            // the group's regions.
            if (t.equals("group_label")) currentGroup.setLabel(value);

            groupOpcodes.put(t, value);
        }
    }

    /**
     * Region ops are buffered until the end of a section and applied all together here.
     */
    private void applyRegionOpcode(SampleZone region, String opcode, String value) throws IOException
    {
        // Crossfade opcodes store a width relative to their partner, read from the buffered map.
        // For example, xfin_lokey=36 with xfin_hikey=48 gives low key 36 and a crossfade-in width
        // of 12, and a missing xfin_lokey counts as 0.
        final String t = opcode;

        if (t.equals("sample"))
        {
            // The sample path is resolved against the sfz file's directory, with default_path as a
            // prefix.
            final File sample = FileUtils.resolve(baseDirectory, defaultPath + value.replace('\\', '/'));
            region.setSample(FileEntry.of(sample));
        }
        else if (t.equals("key"))
        {
            // A single key sets the root, low and high key together, so the region covers exactly
            // that note.
            final byte noteNumber = (byte) parseNoteNumber(value);
            region.setRootKey(noteNumber);
            region.setLowKey(noteNumber);
            region.setHighKey(noteNumber);
        }
        else if (t.equals("lokey"))
            region.setLowKey((byte) parseNoteNumber(value));
        else if (t.equals("hikey"))
            region.setHighKey((byte) parseNoteNumber(value));
        else if (t.equals("xfin_lokey"))
            region.setLowKey((byte) parseNoteNumber(value));
        else if (t.equals("xfin_hikey"))
            region.setCrossfadeInHigh((byte) Math.max(0, (byte) parseNoteNumber(value) - (regionOpcodes.containsKey("xfin_lokey") ? parseNoteNumber((String) regionOpcodes.get("xfin_lokey")) : 0)));
        else if (t.equals("xfout_hikey"))
            region.setHighKey((byte) parseNoteNumber(value));
        else if (t.equals("xfout_lokey"))
        {
            byte xflo = (byte) parseNoteNumber(value);
            // The fade-out width is xfout_hikey minus xfout_lokey, floored at 0; for example, 72
            // and 60 give 12.
            region.setCrossfadeOutLow((byte) Math.max(0, parseNoteNumber((String) regionOpcodes.get("xfout_hikey")) - xflo));
        }
        else if (t.equals("pitch_keycenter"))
            region.setRootKey((byte) parseNoteNumber(value));
        else if (t.equals("pitch_keytrack"))
            region.setPitchKeyTrack(parseInt(value) * 0.01);
        else if (t.equals("tune"))
            region.setTuning(Double.parseDouble(value) * 0.01);
        else if (t.equals("transpose"))
            region.setTranspose(parseInt(value));
        else if (t.equals("lovel"))
            region.setLowVelocity((byte) parseInt(value));
        else if (t.equals("hivel"))
            region.setHighVelocity((byte) parseInt(value));
        else if (t.equals("xfin_lovel"))
            region.setLowVelocity((byte) parseInt(value));
        else if (t.equals("xfin_hivel"))
            region.setCrossfadeInHighVelocity((byte) Math.max(0, (byte) parseInt(value) - (regionOpcodes.containsKey("xfin_lovel") ? parseInt((String) regionOpcodes.get("xfin_lovel")) : 0)));
        else if (t.equals("xfout_hivel"))
            region.setHighVelocity((byte) parseInt(value));
        else if (t.equals("xfout_lovel"))
        {
            byte xflo = (byte) parseInt(value);
            // Same rule for velocity: xfout_hivel 127 with xfout_lovel 100 gives a width of 27.
            region.setCrossfadeOutLowVelocity((byte) Math.max(0, parseInt((String) regionOpcodes.get("xfout_hivel")) - xflo));
        }
        else if (t.equals("loop_mode") || t.equals("loopmode"))
            applyLoopMode(region, value, (String) regionOpcodes.get("loop_type"));
        else if (t.equals("loop_type") || t.equals("looptype"))
            applyLoopMode(region, (String) regionOpcodes.get("loop_mode"), value);
        else if (t.equals("trigger"))
            region.setTriggerOnRelease(value.startsWith("release"));
        else if (t.equals("offset"))
            region.setStartTime((double) parseInt(value));
        else if (t.equals("end"))
            region.setEndTime((double) parseInt(value));
        else if (t.equals("loop_start") || t.equals("loopstart"))
            region.setLoopStart(parseInt(value));
        else if (t.equals("loop_end") || t.equals("loopend"))
            region.setLoopEnd(parseInt(value));
        else if (t.equals("loop_crossfade") || t.equals("loopcrossfade"))
        {
            region.setLoopCrossfadeLength(parseDouble(value));
            // Any loop_crossfade opcode turns the crossfade on, even with a length of 0.
            region.setLoopCrossfadeEnabled(true);
        }
        else if (t.equals("volume"))
            region.setVolume(Double.parseDouble(value));
        else if (t.equals("region_label"))
            region.setName(value);
        else if (t.equals("seq_length"))
            region.setPlayMode((parseInt(value) > 1) ? PlayMode.ROUND_ROBIN : PlayMode.ALWAYS_PLAY);
    }

    private void applyLoopMode(SampleZone region, String loopMode, String loopType)
    {
        final String m = loopMode;

        // Only the "loop_continuous" and "loop_sustain" modes enable looping; a missing mode or
        // any other value switches looping off, whatever the loop type.
        if (m == null || !(m.equals("loop_continuous") || m.equals("loop_sustain")))
        {
            region.setLoopMode(Envelope.OFF);
        }
        else if (loopType != null && loopType.equals("alternate"))
        {
            // An "alternate" loop type gives ping-pong looping; any other or missing type gives a
            // forward loop.
            region.setLoopMode(Envelope.PING_PONG);
        }
        else
        {
            region.setLoopMode(Envelope.LOOP);
        }
    }

    /**
     * Parse a MIDI note (key) into an int. Supports note names and numbers.
     *
     * @param value the string containing the midi note name or number, like "C2", "C#2" or "60"
     * @return the numerical value of the note
     * @throws IOException if no valid number format was found
     */
    private int parseNoteNumber(String value) throws IOException
    {
        final String val = value.trim();

        try
        {
            // A note name is tried first, with 12 subtracted from the number PitchNames returns.
            return (PitchNames.parsePitchName(val) - 12);
        }
        catch (InvalidMIDIPitchNameException e)
        {
            // Text that is not a pitch name is read as a plain number, so "60" gives 60.
            return parseInt(val);
        }
    }

    private int parseInt(final String value) throws IOException
    {
        // Parse failures are turned into IOException so they leave parse as I/O errors.
        if (value == null) throw new IOException("int value was null");

        try
        {
            return NumberParser.parseInt(value.trim());
        }
        catch (NumberParseException e)
        {
            throw new IOException(e);
        }
    }

    private double parseDouble(final String value) throws IOException
    {
        if (value == null) throw new IOException("double value was null");

        try
        {
            return NumberParser.parseDouble(value.trim());
        }
        catch (NumberParseException e)
        {
            throw new IOException(e);
        }
    }

    void reset()
    {
        // Leaves currentOpcode empty, so emitOpcode does nothing until the next '=' names an
        // opcode.
        buffer.setLength(0);
        currentOpcode = "";
    }

    /**
     * The text before the last '='; may hold the previous value as well, so only its last word is
     * used as the name.
     */
    private String currentOpcode = "";

    private StringBuilder buffer;
    private Group currentGroup;
    /**
     * Compared by identity with currentRegion and currentGroup to decide where storeOpcode sends
     * an opcode.
     */
    private Object currentSection;

    // remember ops in sub sections for distribution into new sub regions
    private Map groupOpcodes = new HashMap();
    /**
     * Opcodes of the open region, waiting to be applied by applyPendingOpcodes.
     */
    private Map regionOpcodes = new HashMap();

    private Instrument instrument;
    private SampleZone currentRegion;

    private final File baseDirectory;
    /**
     * Applied when region opcodes are flushed, not when a sample opcode is read.
     */
    private String defaultPath = "";
}
