package unnamed;

import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the views that draw a table of frames (a wavetable) loaded from a path, with the positions that play it
 * marked. It holds the view's bounds, its model, the path and table shown, and the events of what it observes.
 */
public abstract class BaseTableView {

  /** The colours a view draws its table in. */
  public interface ColorScheme {
    ObjectValue colorFor(BaseTableView view);
  }

  /** Colours of a view: the table in blue while the view is active, grey while it is not. */
  public static final ColorScheme DEFAULT_COLORS =
      view -> view.isActive() ? new ObjectValue(0.3f, 0.6f, 1f) : new ObjectValue(0.55f, 0.55f, 0.55f);

  /** What a view observes: it sends its events to the listeners while its subscription is active. */
  public static class ViewObservable {
    private final List<ViewEventListener> listeners = new ArrayList<>();
    private final Subscription subscription = new Subscription();

    public void addListener(final ViewEventListener listener) {
      listeners.add(listener);
    }

    public void removeListener(final ViewEventListener listener) {
      listeners.remove(listener);
    }

    public Subscription getSubscription() {
      return subscription;
    }

    public void fire(final ViewEvent event) {
      if (subscription.isActive()) {
        for (final ViewEventListener listener : new ArrayList<>(listeners)) {
          listener.onEvent(event);
        }
      }
    }
  }

  public static class Subscription {
    private int activations;

    public void activate() {
      activations++;
    }

    public void deactivate() {
      assert Assertions.check(activations > 0);
      activations--;
    }

    public boolean isActive() {
      return activations > 0;
    }
  }

  protected String path = "";
  protected ViewObservable observable;
  private WavetableTable table;
  private PositionData positions;
  private ViewModel model;
  private ColorScheme colorScheme = DEFAULT_COLORS;
  private boolean compact;
  private boolean quantized;
  private boolean active = true;
  private boolean created;
  private boolean attached;
  private boolean invalid = true;
  private long left;
  private long top;
  private long width;
  private long height;

  protected BaseTableView() {}

  protected final void initBase() {
    observable = new ViewObservable();
  }

  protected final void finishCreate() {
    created = true;
  }

  public boolean isValid() {
    return created && observable != null;
  }

  protected abstract boolean isOpaque();

  protected abstract boolean isFocusable();

  /** The view is loaded while it has a model: only then does it load the table of its path. */
  protected boolean isLoaded() {
    return model != null;
  }

  protected void setModel(final ViewModel model) {
    this.model = model;
  }

  public ViewModel getModel() {
    return model;
  }

  protected void setPath(final String path) {
    this.path = path;
  }

  public WavetableTable getTable() {
    return table;
  }

  public void setTable(final WavetableTable table) {
    if (this.table != table) {
      this.table = table;
      onTableChanged(table);
    }
  }

  protected void onTableChanged(final WavetableTable table) {
  }

  protected void setPositions(final PositionData positions) {
    this.positions = positions;
    invalidate();
  }

  public PositionData getPositions() {
    return positions;
  }

  public boolean isCompact() {
    return compact;
  }

  public boolean isQuantized() {
    return quantized;
  }

  public boolean isActive() {
    return active;
  }

  protected void setActive(final boolean active) {
    this.active = active;
  }

  public ColorScheme getColorScheme() {
    return colorScheme;
  }

  public long getWidth() {
    return width;
  }

  public long getHeight() {
    return height;
  }

  public void setBounds(final long left, final long top, final long width, final long height) {
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    invalidate();
  }

  protected static Size sizeOf(final int width, final int height) {
    return new Size(width, height);
  }

  protected abstract Size getMinSize();

  protected abstract Size getPreferredSize();

  protected abstract Size getMaxSize();

  /** Marks the view to be painted again. */
  public void invalidate() {
    invalid = true;
  }

  public boolean isInvalid() {
    return invalid;
  }

  /** Shows again what the view observes. */
  protected void refresh() {
    invalidate();
  }

  /** Paints the background of an opaque view; the view paints its table over it. */
  protected void paint(final GraphicsContext canvas) {
    invalid = false;
    if (isOpaque()) {
      canvas.setColor(ObjectValue.WHITE);
      canvas.rectangle(0.0, 0.0, (double) width, (double) height);
      canvas.fill();
    }
  }

  /** Whether the view's observable is watched: while the view has a model. */
  protected boolean isObserved() {
    return model != null;
  }

  public final void attach() {
    assert Assertions.check(!attached);
    attached = true;
    onAttach();
  }

  public final void detach() {
    assert Assertions.check(attached);
    attached = false;
    onDetach();
  }

  protected void onAttach() {
  }

  protected void onDetach() {
  }

  protected void dispose() {
    model = null;
    table = null;
  }

  public String describe() {
    return getClass().getSimpleName() + " " + path;
  }
}
