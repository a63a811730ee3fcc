package unnamed;

import java.util.Collection;

/** Whether a slot (a scene) is among the selected items of its document; setting it selects or deselects it. */
public class SceneIndicationAttribute implements BooleanValue2 {
    private final Collection mSelectedItems;
    private final ClipSlot3 mSlot;

    public SceneIndicationAttribute(final Collection selectedItems, final ClipSlot3 slot) {
        assert Assertions.check(selectedItems != null);
        assert Assertions.check(slot != null);
        mSelectedItems = selectedItems;
        mSlot = slot;
    }

    @Override
    public boolean getBoolValue() {
        return mSelectedItems.contains(mSlot);
    }

    @Override
    public void setBoolValue(final boolean value) {
        if (value && !mSelectedItems.contains(mSlot)) {
            mSelectedItems.add(mSlot);
        } else if (!value) {
            mSelectedItems.remove(mSlot);
        }
    }
}
