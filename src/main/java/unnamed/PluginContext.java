package unnamed;

/** The context a plug-in runs in, passed on to the plug-in's objects and the library's observers. */
public interface PluginContext {
}
