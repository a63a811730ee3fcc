package unnamed;

import com.drarovan.windowing_system.Display;

/**
 * Special internal subclass which does not allow any content to be added.
 */
class EmptyClipboardContent extends ClipboardContent {
    EmptyClipboardContent(final Display display) {
        super(display);
    }

    @Override
    public void addObject(final Object object) {
        throw new IllegalStateException();
    }

    @Override
    public void addLazyItem(final LazyClipboardItem item) {
        throw new IllegalStateException();
    }
}
