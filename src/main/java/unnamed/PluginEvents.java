package unnamed;

/** Hears the events of a plug-in. */
public interface PluginEvents {
}
