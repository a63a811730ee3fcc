package unnamed;

/** A value a setting of a node can take. */
public interface SettingValue {
}
