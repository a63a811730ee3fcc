package unnamed;

import com.drarovan.windowing_system.FileDialog;

/** A part of the user interface. */
public interface Widget {
    /** A file dialog of the widget's window (made by its display). */
    FileDialog openFileDialog();
}
