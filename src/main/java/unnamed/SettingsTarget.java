package unnamed;

/** A parameter owner whose settings can be set by their ids. */
public interface SettingsTarget extends ParameterOwner {
}
