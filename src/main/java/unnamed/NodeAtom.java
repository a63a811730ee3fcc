package unnamed;

import com.drarovan.ramona.core.AtomObject;

/** An atom of a device's signal graph that holds settings: the setting value it currently uses. */
public interface NodeAtom extends AtomObject {
    Settings getSettings();

    /** The settings of an atom: the value in use. */
    interface Settings {
        SettingValue getCurrent();

        void setCurrent(SettingValue value);
    }
}
