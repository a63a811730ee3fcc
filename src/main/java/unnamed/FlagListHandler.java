package unnamed;

import java.util.List;

public interface FlagListHandler extends Serializer, Describable {

    public void write(List list, int index, boolean flagIndex);

    public void read(List list, int index, boolean value, ReadContext state);

    /** The menu of the track's monitoring modes. */
    FocusListener getMonitorMenu();
}
