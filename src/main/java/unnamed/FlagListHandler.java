package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;

import java.util.List;

public interface FlagListHandler extends Serializer, Describable, ChannelDocument {

    public void write(List list, int index, boolean flagIndex);

    public void read(List list, int index, boolean value, ReadContext state);

    /** The track's automation lane of the target, or null when it has none. */
    default AutomationTarget findLane(AutomationTarget target) {
        return null;
    }

    /** Gives the track an automation lane of the target. */
    default void addLane(AutomationTarget target) {
        throw new UnsupportedOperationException("No automation lanes");
    }

    /** Removes the automation of the parameter (its lane) from the track. */
    default void removeAutomation(DeviceParameter parameter) {
        throw new UnsupportedOperationException("No automation lanes");
    }

    /** The menu of the track's monitoring modes. */
    FocusListener getMonitorMenu();

    /** The name of the track. */
    default String getName() {
        return String.valueOf(name().getValue());
    }

    /** Whether the track's files and lists show its number before its name. */
    boolean isNumbered();

    /** Whether the track is the own channel of a group. */
    boolean isGroupTrack();

    /** Whether the track is chosen for export. */
    ExportSelection getExportSelection();

    /** Whether a track is chosen for export; the export dialog starts with the tracks chosen last time. */
    final class ExportSelection {
        private volatile boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    // The track as a controller's track sees and drives it: a track without a note input, launcher or
    // monitoring has no value to observe there (null) and does nothing when asked.

    /** Plays notes into the track as its note input would; null for a track without one. */
    default TrackNoteInput noteInput() {
        return null;
    }

    /** The note sources the track plays and records from; null for a track without a note input. */
    default NoteSourceCollection noteSources() {
        return null;
    }

    default BooleanTarget armValue() {
        return null;
    }

    default void setRecordingEnabled(boolean enabled) {
    }

    /** The track's monitoring mode: the name of a {@link MonitorMode2} value. */
    default StringValueTarget monitorModeValue() {
        return null;
    }

    /** Whether the track plays its input now. */
    default BooleanTarget monitoringValue() {
        return null;
    }

    default BooleanTarget preFaderValue() {
        return null;
    }

    /** The track's side of the cross-fader; no atom for a track that is not faded. */
    default CrossFadeSetting crossFadeSetting() {
        return () -> null;
    }

    default BooleanTarget canHoldNoteDataValue() {
        return null;
    }

    default BooleanTarget canHoldAudioDataValue() {
        return null;
    }

    /** The inputs the track records from. */
    default ObservableValue sourceSelectorValue() {
        return null;
    }

    /** Tells of each change of the track's kind; a track whose kind does not change tells nothing. */
    default void addTrackTypeListener(Listener listener) {
    }

    default void removeTrackTypeListener(Listener listener) {
    }

    /** The observers of the names the track gives its keys; a track that names none tells them nothing. */
    default PitchNameObservers pitchNameObservers() {
        return new PitchNameObservers() {
            @Override
            public void addObserver(com.drarovan.flt.control_surface.proxy.PitchNamesObserver observer) {
            }

            @Override
            public void removeObserver(com.drarovan.flt.control_surface.proxy.PitchNamesObserver observer) {
            }
        };
    }

    /** Whether the track has a kind (instrument, audio, hybrid); effect and master tracks have none. */
    default boolean hasTrackKind() {
        return trackKind() != null;
    }

    default TrackType trackKind() {
        return null;
    }

    default boolean isEffect() {
        return false;
    }

    default boolean isMaster() {
        return false;
    }

    /** Whether the track is queued to stop its launcher clips. */
    default boolean isFlagged() {
        return false;
    }
}
