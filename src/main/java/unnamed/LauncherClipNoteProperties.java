package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The properties of the notes of a launcher clip. */
public class LauncherClipNoteProperties extends DeviceContext {
}
