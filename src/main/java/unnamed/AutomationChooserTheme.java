package unnamed;

/** The look of the automation chooser of a theme (the lane list of a track's automation). */
public interface AutomationChooserTheme {
}
