package unnamed;

/** Tells a view that what it observes changed. */
public class ViewEvent {
  private final Object source;

  public ViewEvent(final Object source) {
    this.source = source;
  }

  public Object getSource() {
    return source;
  }
}
