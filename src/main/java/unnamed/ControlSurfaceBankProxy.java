package unnamed;

import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.SettableIntegerValue;

/**
 * The host's side of a bank an extension scrolls through (tracks, scenes, clip slots, devices): a window of
 * {@link #getSizeOfBank()} items onto a longer row, at most {@link #getCapacityOfBank()} items wide.
 */
public interface ControlSurfaceBankProxy {
    int getSizeOfBank();

    void setSizeOfBank(int size);

    int getCapacityOfBank();

    /** The item of the window at the index. */
    Object getItemAt(int index);

    /** How many items the whole row holds. */
    IntegerValue itemCount();

    SettableIntegerValue cursorIndex();

    /** Where in the row the window starts. */
    SettableIntegerValue scrollPosition();

    void scrollBy(int itemOffset);

    void scrollByPages(int pageOffset);

    void scrollIntoView(int index);

    void setSkipDisabledItems(boolean skipDisabledItems);
}
