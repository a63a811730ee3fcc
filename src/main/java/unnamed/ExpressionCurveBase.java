/*
 * Holds the state a subclass draws an expression curve from: its own copy of the model's
 * expression and of the eleven current and preview parameter values, plus plot size, insets,
 * colours and a dirty flag. A subclass calls initCurve with the model and then completeInit.
 * refresh runs update, which passes only the values that differ from the model through the
 * protected setters, so a subclass can override a setter to react. The size, inset, detail, colour
 * and style setters raise the dirty flag, and paint lowers it. Named properties are made lazily,
 * and a few of them feed back into the size and the colour.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.FileDialog;

/**
 * Base of the view that plots an expression of x with the parameters a to k: holds the model, the expression, the
 * current and preview values of the parameters, the size and the colours. The range from {@link #getMinValue()} to
 * {@link #getMaxValue()} is shown across (x, left to right) and up (y, bottom to top).
 */
public abstract class ExpressionCurveBase implements Widget {

  /** A colour of a curve, resolved for the curve that paints with it. */
  public interface ColorRef {
    /**
     * The curve being painted is passed in, so one reference can give a different result for each
     * curve that uses it.
     */
    ObjectValue resolve(ExpressionCurveBase curve);
  }

  /** The colours of a curve: the highlight draws the preview. */
  public static final class CurveStyle {
    private final ColorRef highlightColor;

    public CurveStyle(final ColorRef highlightColor) {
      this.highlightColor = highlightColor;
    }

    public ColorRef getHighlightColor() {
      return highlightColor;
    }
  }

  /**
   * One slot per letter a to k, so values and previews are indexed 0 to 10.
   */
  public static final int PARAMETER_COUNT = 11;

  private ExpressionCurveModel model;
  private String expression = "";
  private final double[] values = new double[PARAMETER_COUNT];
  private final double[] previews = new double[PARAMETER_COUNT];
  /**
   * The defaults ignore the curve they are given and build a new ObjectValue on every resolve.
   */
  private ColorRef color = curve -> new ObjectValue(0.9f, 0.9f, 0.9f);
  private CurveStyle style = new CurveStyle(curve -> new ObjectValue(1.0f, 0.6f, 0.2f));
  private double lineWidth = 1.0;
  /**
   * Matches what setupCurveStyle sets.
   */
  private int detailLevel = 6;
  /**
   * The geometry fields are all 0 until setSize and setInsets run, so until then xToValue returns
   * the minimum and valueToY returns 0.
   */
  private double startX;
  private double endInset;
  private double width;
  private double height;
  /**
   * Only stored and read back; nothing here draws with it.
   */
  private float horizontalAlignment = 0.5f;
  /**
   * Set only by completeInit; getInitState also needs a model.
   */
  private boolean initialized;
  /**
   * Starts raised so the first needsRepaint check asks for a paint.
   */
  private boolean dirty = true;
  private boolean disposed;

  protected ExpressionCurveBase() {
  }

  /**
   * Must run before update, getMinValue or getMaxValue, which all read the model. The null check
   * runs only with assertions enabled. The arrays are filled directly rather than through the
   * setters, so a subclass's setter overrides are not called for the initial values.
   */
  protected final void initCurve(final ExpressionCurveModel model) {
    assert Assertions.check(model != null);
    this.model = model;
    expression = model.getExpression();
    for (int i = 0; i < PARAMETER_COUNT; i++) {
      values[i] = model.getValue(i);
      previews[i] = model.getPreviewValue(i);
    }
  }

  /** The look of a curve: a line one pixel wide drawn at the highest detail. */
  protected void setupCurveStyle() {
    lineWidth = 1.0;
    detailLevel = 6;
  }

  /**
   * getInitState reports true only after both this and initCurve have run.
   */
  protected final void completeInit() {
    initialized = true;
  }

  public boolean getInitState() {
    return initialized && model != null;
  }

  /** The settings the curve is drawn with: its model. */
  public ExpressionCurveModel getCurveSettings() {
    return model;
  }

  /** Reads the expression and the parameters from the model again; what changed asks for a repaint. */
  public void update() {
    // The expression is compared with equals and each double with !=, so a NaN value in the model
    // counts as changed on every update and goes through its setter every time.
    if (!expression.equals(model.getExpression())) {
      setExpression(model.getExpression());
    }
    // Each index is checked first for its value and then for its preview. For example, if
    // values[2] is 0.5 and the model now gives 0.7, setValueC(0.7) runs and indices that did not
    // change are left alone.
    if (values[0] != model.getValue(0)) {
      setValueA(model.getValue(0));
    }
    if (previews[0] != model.getPreviewValue(0)) {
      setPreviewA(model.getPreviewValue(0));
    }
    if (values[1] != model.getValue(1)) {
      setValueB(model.getValue(1));
    }
    if (previews[1] != model.getPreviewValue(1)) {
      setPreviewB(model.getPreviewValue(1));
    }
    if (values[2] != model.getValue(2)) {
      setValueC(model.getValue(2));
    }
    if (previews[2] != model.getPreviewValue(2)) {
      setPreviewC(model.getPreviewValue(2));
    }
    if (values[3] != model.getValue(3)) {
      setValueD(model.getValue(3));
    }
    if (previews[3] != model.getPreviewValue(3)) {
      setPreviewD(model.getPreviewValue(3));
    }
    if (values[4] != model.getValue(4)) {
      setValueE(model.getValue(4));
    }
    if (previews[4] != model.getPreviewValue(4)) {
      setPreviewE(model.getPreviewValue(4));
    }
    if (values[5] != model.getValue(5)) {
      setValueF(model.getValue(5));
    }
    if (previews[5] != model.getPreviewValue(5)) {
      setPreviewF(model.getPreviewValue(5));
    }
    if (values[6] != model.getValue(6)) {
      setValueG(model.getValue(6));
    }
    if (previews[6] != model.getPreviewValue(6)) {
      setPreviewG(model.getPreviewValue(6));
    }
    if (values[7] != model.getValue(7)) {
      setValueH(model.getValue(7));
    }
    if (previews[7] != model.getPreviewValue(7)) {
      setPreviewH(model.getPreviewValue(7));
    }
    if (values[8] != model.getValue(8)) {
      setValueI(model.getValue(8));
    }
    if (previews[8] != model.getPreviewValue(8)) {
      setPreviewI(model.getPreviewValue(8));
    }
    if (values[9] != model.getValue(9)) {
      setValueJ(model.getValue(9));
    }
    if (previews[9] != model.getPreviewValue(9)) {
      setPreviewJ(model.getPreviewValue(9));
    }
    if (values[10] != model.getValue(10)) {
      setValueK(model.getValue(10));
    }
    if (previews[10] != model.getPreviewValue(10)) {
      setPreviewK(model.getPreviewValue(10));
    }
  }

  public String getExpression() {
    return expression;
  }

  /**
   * The base setter only stores the value; subclasses override it to react to a change found by
   * update.
   */
  protected void setExpression(final String _value) {
    expression = _value;
  }

  public double valueA() {
    return values[0];
  }

  /**
   * Like every parameter setter here, this only writes the slot and does not raise the dirty flag.
   */
  protected void setValueA(double _value) {
    values[0] = _value;
  }

  public double previewA() {
    return previews[0];
  }

  protected void setPreviewA(double _value) {
    previews[0] = _value;
  }

  public double valueB() {
    return values[1];
  }

  protected void setValueB(double _value) {
    values[1] = _value;
  }

  public double previewB() {
    return previews[1];
  }

  protected void setPreviewB(double _value) {
    previews[1] = _value;
  }

  public double valueC() {
    return values[2];
  }

  protected void setValueC(double _value) {
    values[2] = _value;
  }

  public double previewC() {
    return previews[2];
  }

  protected void setPreviewC(double _value) {
    previews[2] = _value;
  }

  public double valueD() {
    return values[3];
  }

  protected void setValueD(double _value) {
    values[3] = _value;
  }

  public double previewD() {
    return previews[3];
  }

  protected void setPreviewD(double _value) {
    previews[3] = _value;
  }

  public double valueE() {
    return values[4];
  }

  protected void setValueE(double _value) {
    values[4] = _value;
  }

  public double previewE() {
    return previews[4];
  }

  protected void setPreviewE(double _value) {
    previews[4] = _value;
  }

  public double valueF() {
    return values[5];
  }

  protected void setValueF(double _value) {
    values[5] = _value;
  }

  public double previewF() {
    return previews[5];
  }

  protected void setPreviewF(double _value) {
    previews[5] = _value;
  }

  public double valueG() {
    return values[6];
  }

  protected void setValueG(double _value) {
    values[6] = _value;
  }

  public double previewG() {
    return previews[6];
  }

  protected void setPreviewG(double _value) {
    previews[6] = _value;
  }

  public double valueH() {
    return values[7];
  }

  protected void setValueH(double _value) {
    values[7] = _value;
  }

  public double previewH() {
    return previews[7];
  }

  protected void setPreviewH(double _value) {
    previews[7] = _value;
  }

  public double valueI() {
    return values[8];
  }

  protected void setValueI(double _value) {
    values[8] = _value;
  }

  public double previewI() {
    return previews[8];
  }

  protected void setPreviewI(double _value) {
    previews[8] = _value;
  }

  public double valueJ() {
    return values[9];
  }

  protected void setValueJ(double _value) {
    values[9] = _value;
  }

  public double previewJ() {
    return previews[9];
  }

  protected void setPreviewJ(double _value) {
    previews[9] = _value;
  }

  public double valueK() {
    return values[10];
  }

  protected void setValueK(double _value) {
    values[10] = _value;
  }

  public double previewK() {
    return previews[10];
  }

  protected void setPreviewK(double _value) {
    previews[10] = _value;
  }

  /** Draws the curve's background: it has none of its own. */
  protected void paint(final GraphicsContext canvas) {
    // An override that does not call this leaves needsRepaint true.
    dirty = false;
  }

  public void requestRepaint() {
    dirty = true;
  }

  public boolean needsRepaint() {
    return dirty;
  }

  public void setSize(final double width, final double height) {
    // Any size, including 0 or negative, is stored as given; xToValue and valueToY guard against
    // the zero spans this can cause.
    this.width = width;
    this.height = height;
    requestRepaint();
  }

  public long getWidth() {
    // Rounded half up, so a width of 10.5 reports 11.
    return Math.round(width);
  }

  public long getHeight() {
    return Math.round(height);
  }

  /** Where the curve starts across, and how far before the right edge it ends. */
  public void setInsets(final double startX, final double endInset) {
    // Together with the width these fix the span that xToValue maps: from startX to width minus
    // endInset.
    this.startX = startX;
    this.endInset = endInset;
    requestRepaint();
  }

  public double getStartX() {
    return startX;
  }

  public double getEndInset() {
    return endInset;
  }

  public double getMinValue() {
    return model.getMinValue();
  }

  public double getMaxValue() {
    return model.getMaxValue();
  }

  /** The value of x at the horizontal position. */
  public double xToValue(final double x) {
    // With width 200, startX 10 and endInset 10, the span is 180. At x = 100 the fraction is 90 /
    // 180 = 0.5, which gives 1.0 for a range of 0 to 2. The result is not clamped, so positions
    // outside the span give values past the range, and a span of 0 or less always gives the
    // minimum.
    final double span = width - endInset - startX;
    return getMinValue() + (span > 0 ? (x - startX) / span : 0) * (getMaxValue() - getMinValue());
  }

  /** The vertical position of the value: the minimum at the bottom, the maximum at the top. */
  public double valueToY(final double value) {
    // With height 100 and a range of 0 to 2, the value 0.5 is a quarter of the range, so y = 100 -
    // 25 = 75. A zero range puts every value at y = height, the bottom.
    final double range = getMaxValue() - getMinValue();
    return height - (range != 0 ? (value - getMinValue()) / range : 0) * height;
  }

  public double getLineWidth() {
    return lineWidth;
  }

  /** How finely the curve is sampled: from 6 on every half pixel, else every quarter. */
  public int getDetailLevel() {
    return detailLevel;
  }

  public void setDetailLevel(final int detailLevel) {
    this.detailLevel = detailLevel;
    requestRepaint();
  }

  public ColorRef getColor() {
    return color;
  }

  public void setColor(final ColorRef color) {
    this.color = color;
    requestRepaint();
  }

  public CurveStyle getStyle() {
    return style;
  }

  public void setStyle(final CurveStyle style) {
    this.style = style;
    requestRepaint();
  }

  /**
   * One property per name for the widget's whole life; repeated calls with a name return the same
   * instance.
   */
  private final java.util.Map<String, WidgetProperty> properties = new java.util.HashMap<>();

  /**
   * The property of the name, made on first use. A change of any asks for {@link #refresh()}, which reads the model
   * again; the width and plot height give the size, the line colour the colour drawn with. The others are held for
   * whoever binds them; the "editable" ones are what the user sets, which the factory writes back to their sources.
   */
  protected final WidgetProperty property(final String name) {
    // Listeners are attached only inside the factory, so each property gets its listener once,
    // when it is first made.
    return properties.computeIfAbsent(name, key -> {
      final WidgetProperty property = new WidgetProperty(this, null);
      if (key.equals("width") || key.equals("plotHeight")) {
        // A change to either property reads both, passing the current width and height to
        // getDouble, and setSize then raises the dirty flag.
        property.addListener(event -> setSize(widthProperty().getDouble(width), plotHeightProperty().getDouble(height)));
      } else if (key.equals("lineColor")) {
        property.addListener(event -> {
          // If the property gives null, the current colour is kept. Otherwise the lambda captures
          // the colour read now, so it keeps drawing with that value until the next change event.
          final ObjectValue lineColor = property.getColor(null);
          if (lineColor != null) {
            setColor(curve -> lineColor);
          }
        });
      }
      return property;
    });
  }

  public WidgetProperty valueProperty() {
    return property("value");
  }

  public WidgetProperty inputProperty() {
    return property("input");
  }

  public WidgetProperty offsetProperty() {
    return property("offset");
  }

  public WidgetProperty captionProperty() {
    return property("caption");
  }

  public WidgetProperty lineColorProperty() {
    return property("lineColor");
  }

  public WidgetProperty zoomProperty() {
    return property("zoom");
  }

  public WidgetProperty originXProperty() {
    return property("originX");
  }

  public WidgetProperty originYProperty() {
    return property("originY");
  }

  public WidgetProperty minimumProperty() {
    return property("minimum");
  }

  public WidgetProperty maximumProperty() {
    return property("maximum");
  }

  public WidgetProperty stepProperty() {
    return property("step");
  }

  public WidgetProperty widthProperty() {
    return property("width");
  }

  public WidgetProperty plotHeightProperty() {
    return property("plotHeight");
  }

  public WidgetProperty rangeStartProperty() {
    return property("rangeStart");
  }

  public WidgetProperty rangeEndProperty() {
    return property("rangeEnd");
  }

  public WidgetProperty lowerProperty() {
    return property("lower");
  }

  public WidgetProperty upperProperty() {
    return property("upper");
  }

  public WidgetProperty scaleProperty() {
    return property("scale");
  }

  public WidgetProperty resultProperty() {
    return property("result");
  }

  public WidgetProperty editableRangeStartProperty() {
    return property("editableRangeStart");
  }

  public WidgetProperty editableRangeEndProperty() {
    return property("editableRangeEnd");
  }

  public WidgetProperty editableLowerProperty() {
    return property("editableLower");
  }

  public WidgetProperty editableUpperProperty() {
    return property("editableUpper");
  }

  public WidgetProperty editableOffsetProperty() {
    return property("editableOffset");
  }

  public WidgetProperty editableCaptionProperty() {
    return property("editableCaption");
  }

  public WidgetProperty editableLineColorProperty() {
    return property("editableLineColor");
  }

  public WidgetProperty editableZoomProperty() {
    return property("editableZoom");
  }

  public WidgetProperty editableOriginXProperty() {
    return property("editableOriginX");
  }

  public WidgetProperty editableOriginYProperty() {
    return property("editableOriginY");
  }

  public WidgetProperty editableMinimumProperty() {
    return property("editableMinimum");
  }

  public WidgetProperty editableMaximumProperty() {
    return property("editableMaximum");
  }

  public WidgetProperty editableStepProperty() {
    return property("editableStep");
  }

  public WidgetProperty editableWidthProperty() {
    return property("editableWidth");
  }

  public WidgetProperty editablePlotHeightProperty() {
    return property("editablePlotHeight");
  }

  @Override
  public void refresh() {
    // Only rereads the model through update; it does not raise the dirty flag itself.
    update();
  }

  /** An expression curve is not placed in a window of its own, so it has no modifier mapper. */
  @Override
  public ModifierMapper getModifierMapper() {
    return null;
  }

  @Override
  public FileDialog openFileDialog() {
    // Always throws, whatever the curve's state.
    throw new IllegalStateException("An expression curve opens no file dialogs");
  }

  @Override
  public void setHorizontalAlignment(final float alignment) {
    // Unlike the other visual setters, this does not raise the dirty flag.
    horizontalAlignment = alignment;
  }

  public float getHorizontalAlignment() {
    return horizontalAlignment;
  }

  @Override
  public void dispose() {
    // Only records the state; nothing held here is released.
    disposed = true;
  }

  public boolean isDisposed() {
    return disposed;
  }
}
