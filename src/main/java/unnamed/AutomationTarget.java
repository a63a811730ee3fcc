package unnamed;

/** A value that a track can automate: its track keeps an automation lane for it. */
public interface AutomationTarget {
}
