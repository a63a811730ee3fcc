package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;

import java.util.List;

public interface FlagListHandler extends Serializer, Describable, ChannelDocument {

    public void write(List list, int index, boolean flagIndex);

    public void read(List list, int index, boolean value, ReadContext state);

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
}
