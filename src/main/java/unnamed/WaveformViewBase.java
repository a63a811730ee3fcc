package unnamed;

import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.FileDialog;

/**
 * Base of the views that draw a waveform: holds the model, the bounds, the value range shown from {@link #getMinimum()}
 * at the bottom to {@link #getMaximum()} at the top (zoomed and offset), the channel drawn, the colour and whether
 * only the outline is drawn. Changes ask for a repaint; points painted before may be reused until then.
 */
public abstract class WaveformViewBase implements Widget, WaveformDisplay {

  /** A colour of a view, resolved for the view that paints with it. */
  public interface ColorRef {
    ObjectValue resolve(WaveformViewBase view);
  }

  /**
   * Every view gets the same colour; the view passed in is not read.
   */
  private static final ColorRef DEFAULT_COLOR = view -> new ObjectValue(0.35f, 0.75f, 0.45f);

  protected int channelIndex;
  private WaveformModel model;
  private ColorRef color = DEFAULT_COLOR;
  private double opacity = 1.0;
  private double minimum = -1.0;
  private double maximum = 1.0;
  private double verticalZoom = 1.0;
  private double verticalOffset;
  private boolean outlineMode;
  private Position position;
  private float horizontalAlignment = 0.5f;
  private long topInset;
  private long bottomInset;
  private long width;
  private long height;
  private boolean initialized;
  private boolean attached;
  private boolean disposed;
  private boolean dirty = true;
  private boolean reusable;

  protected WaveformViewBase() {}

  protected final void initWaveformView(final WaveformModel model) {
    // Checked only when assertions are enabled.
    assert Assertions.check(model != null);
    this.model = model;
  }

  /** The look of a waveform: the default colour, drawn opaque and solid. */
  protected void setupWaveformStyle() {
    color = DEFAULT_COLOR;
    opacity = 1.0;
    outlineMode = false;
  }

  protected final void completeInit() {
    initialized = true;
  }

  /**
   * True only after completeInit, and only with a model set.
   */
  public boolean getInitState() {
    return initialized && model != null;
  }

  @Override
  public WaveformModel getModel() {
    return model;
  }

  public final void attach() {
    // attach and detach must alternate. With assertions off, a second attach runs onAttached
    // again.
    assert Assertions.check(!attached);
    attached = true;
    onAttached();
  }

  public final void detach() {
    assert Assertions.check(attached);
    // onDetached runs while isAttached still returns true.
    onDetached();
    attached = false;
  }

  public boolean isAttached() {
    return attached;
  }

  protected void onAttached() {}

  protected void onDetached() {}

  public long getWidth() {
    return width;
  }

  public long getHeight() {
    return height;
  }

  public void setBounds(final long width, final long height) {
    this.width = width;
    this.height = height;
    // Asks for a repaint even when the size is unchanged.
    repaint();
  }

  protected long getTopInset() {
    return topInset;
  }

  protected long getBottomInset() {
    return bottomInset;
  }

  /** The height the waveform may use, down to the bottom edge. */
  protected double getAvailableHeight() {
    // The whole height; valueToY takes the insets off.
    return height;
  }

  /** Asks for the view to be painted again; the points painted before are not reused. */
  public void repaint() {
    dirty = true;
  }

  /** Whether nothing changed since the last paint, so that the points it drew can be drawn again. */
  protected boolean canReusePoints() {
    return reusable;
  }

  protected void paint(final GraphicsContext canvas) {
    // Points are reused only when no repaint was asked for since the last paint. dirty starts
    // true, so the first paint never reuses.
    reusable = !dirty;
    dirty = false;
  }

  public ColorRef getColor() {
    return color;
  }

  public double getOpacity() {
    return opacity;
  }

  public boolean isOutlineMode() {
    return outlineMode;
  }

  protected void setOutlineMode(final boolean value) {
    outlineMode = value;
  }

  public double getMinimum() {
    return minimum;
  }

  protected void setMinimum(final double value) {
    minimum = value;
    repaint();
  }

  public double getMaximum() {
    return maximum;
  }

  protected void setMaximum(final double value) {
    maximum = value;
    repaint();
  }

  protected void setVerticalZoom(final double value) {
    verticalZoom = value;
    repaint();
  }

  protected void setVerticalOffset(final double value) {
    verticalOffset = value;
    repaint();
  }

  /** The factor the values are zoomed by before they are placed on the view. */
  protected double getPixelScale() {
    return verticalZoom;
  }

  /** The offset added to the zoomed values. */
  protected double getPixelOffset() {
    return verticalOffset;
  }

  /** The value in the middle of the range shown. */
  protected double getCenterValue() {
    return (minimum + maximum) / 2.0;
  }

  /** The y of a value: the maximum at the top inset, the minimum at the bottom of the available height. */
  protected double valueToY(final double value) {
    final double span = getAvailableHeight() - topInset - bottomInset;
    // With height 100, insets 10 and 10 and a range of -1 to 1, the value 0 lands at 10 + 0.5 × 80
    // = 50. Equal minimum and maximum divide by zero.
    return topInset + (maximum - value) / (maximum - minimum) * span;
  }

  public Position getPosition() {
    return position;
  }

  public void setPosition(final Position position) {
    this.position = position;
  }

  protected abstract Size computePreferredSize();

  protected abstract Size computeMaximumSize();

  protected abstract Size computeMinimumSize();

  protected abstract Size computeMaximumPreferredSize();

  @Override
  public FileDialog openFileDialog() {
    throw new IllegalStateException("A waveform view opens no file dialogs");
  }

  @Override
  public void setHorizontalAlignment(final float alignment) {
    horizontalAlignment = alignment;
  }

  @Override
  public void refresh() {
    repaint();
  }

  /** A waveform view is not placed in a window of its own, so it has no modifier mapper. */
  @Override
  public ModifierMapper getModifierMapper() {
    return null;
  }

  @Override
  public void dispose() {
    // Detaching first lets onDetached run. A second dispose finds the view detached and only sets
    // the flag again.
    if (attached) {
      detach();
    }
    disposed = true;
  }
}
