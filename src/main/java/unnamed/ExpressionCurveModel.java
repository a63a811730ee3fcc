package unnamed;

/**
 * The settings of an expression curve: the expression of x, the current and preview values of its parameters a to k
 * (index 0 to 10), whether the preview is shown, the range of x and y and the factor of the line width.
 */
public interface ExpressionCurveModel {
  String getExpression();

  double getValue(int index);

  double getPreviewValue(int index);

  boolean isPreviewActive();

  double getMinValue();

  double getMaxValue();

  double getLineWidthFactor();
}
