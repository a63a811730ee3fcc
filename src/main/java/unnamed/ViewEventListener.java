package unnamed;

/** Hears the {@link ViewEvent}s of what a view observes. */
public interface ViewEventListener {
  void onEvent(Object event);
}
