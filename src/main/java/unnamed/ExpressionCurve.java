/*
 * Plots an expression of x, with eleven parameters a to k, as one stroked path sampled across the
 * view's width. While a preview is active and any preview parameter differs from its current
 * value, a second curve built from the preview parameters is drawn over the first in the highlight
 * colour. Instances come from create, which runs init, then completeInit, then an assertion on the
 * init state. Every setter override stores its value through the base class and then requests a
 * repaint.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.LineCap;
import com.drarovan.graphics.LineJoin;
import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.ParsedExpression;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

public class ExpressionCurve extends ExpressionCurveBase implements CurveDisplay {
  /**
   * Builds a ready curve. init must run before completeInit, and the check on the init state runs
   * only when assertions are enabled.
   */
  public static ExpressionCurve create(ExpressionCurveModel environment) {
    final ExpressionCurve curve = new ExpressionCurve();
    curve.init(environment);
    curve.completeInit();
    assert InitChecks.isValid(curve.getInitState());
    return curve;
  }

  protected ExpressionCurve() {
  }

  /**
   * Called once from create, before completeInit. It is final, so subclasses cannot change the
   * order of base setup and style setup.
   */
  protected final void init(ExpressionCurveModel environment) {
    super.initCurve(environment);
    setupCurveStyle();
  }

  @Override
  protected void paint(GraphicsContext canvas) {
    super.paint(canvas);
    drawCurve(canvas, false);
    // The preview is drawn second so that it lies on top. It is drawn only when at least one
    // preview parameter differs from its current value, since with equal values it would exactly
    // cover the current curve.
    if (getCurveSettings().isPreviewActive() && (previewA() != valueA() || previewB() != valueB()
        || previewC() != valueC() || previewD() != valueD() || previewE() != valueE()
        || previewF() != valueF() || previewG() != valueG() || previewH() != valueH()
        || previewI() != valueI() || previewJ() != valueJ()
        || previewK() != valueK())) {
      drawCurve(canvas, true);
    }
  }

  /** Draws the curve for either the preview or the current parameter values. */
  private void drawCurve(GraphicsContext canvas, boolean previewValues) {
    // The stroke width is scaled by the settings' factor: for example, width 2 with factor 1.5
    // strokes at 3.
    canvas.setLineWidth(getLineWidth() * getCurveSettings().getLineWidthFactor());
    canvas.setColor(previewValues ? getStyle().getHighlightColor().resolve(this) : getColor().resolve(this));

    final String exprText = getCurveSettings().getExpression();

    // A mutable holder is bound as x, so setting it at each sample changes what the single parsed
    // expression yields without binding again. The parameters are bound as plain numbers that stay
    // fixed for this pass.
    final DoubleHolder xValue = new DoubleHolder(0);
    final ExpressionEvaluator exprEval = new ExpressionEvaluator(this);
    exprEval.setVariable("x", xValue);
    exprEval.setVariable("a", previewValues ? previewA() : valueA());
    exprEval.setVariable("b", previewValues ? previewB() : valueB());
    exprEval.setVariable("c", previewValues ? previewC() : valueC());
    exprEval.setVariable("d", previewValues ? previewD() : valueD());
    exprEval.setVariable("e", previewValues ? previewE() : valueE());
    exprEval.setVariable("f", previewValues ? previewF() : valueF());
    exprEval.setVariable("g", previewValues ? previewG() : valueG());
    exprEval.setVariable("h", previewValues ? previewH() : valueH());
    exprEval.setVariable("i", previewValues ? previewI() : valueI());
    exprEval.setVariable("j", previewValues ? previewJ() : valueJ());
    exprEval.setVariable("k", previewValues ? previewK() : valueK());
    exprEval.setVariable("pi", Math.PI);
    exprEval.setVariable("tau", 2 * Math.PI);

    try {
      // Parse once, then re-use for every sample point
      final ParsedExpression expression = exprEval.parse(exprText);
      canvas.setLineCap(LineCap.BUTT);
      canvas.setLineJoin(LineJoin.ROUND);
      canvas.newPath();
      // Step in pixels: detail level 6 or above steps by half a pixel, and lower levels by a
      // quarter. With start 0, width 100, end inset 10 and step 0.5, x runs 0, 0.5, ..., 90,
      // giving 181 samples with the end included.
      final double inc = getDetailLevel() >= 6 ? 1 / 2d : 1 / 4d;
      for (double x = getStartX(); x <= getWidth() - getEndInset(); x += inc) {
        final double evalPoint = xToValue(x);
        // The negated range check also skips a NaN from xToValue, along with values outside
        // min..max. A skipped column adds no point to the path.
        if (!(evalPoint >= getMinValue() && evalPoint <= getMaxValue())) {
          continue;
        }
        xValue.setDoubleValue(evalPoint);
        // A result that is not a Number throws ClassCastException here, and a parse or evaluation
        // failure throws ExpressionException. Either one ends the pass before stroke, so nothing
        // of this curve is drawn.
        final Number yNum = (Number) exprEval.evaluate(expression);
        final double y = valueToY(yNum.doubleValue());
        canvas.lineTo(x, y);
      }
      canvas.stroke();
    } catch (ExpressionException e) {
      e.printStackTrace();
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

  /**
   * This setter, and each preview and value setter below, stores through the base class and
   * requests a repaint, so the next paint parses and samples the curve again with the new value.
   */
  @Override
  protected void setExpression(String _value) {
    super.setExpression(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewA(double _value) {
    super.setPreviewA(_value);
    requestRepaint();
  }

  @Override
  protected void setValueA(double _value) {
    super.setValueA(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewB(double _value) {
    super.setPreviewB(_value);
    requestRepaint();
  }

  @Override
  protected void setValueB(double _value) {
    super.setValueB(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewC(double _value) {
    super.setPreviewC(_value);
    requestRepaint();
  }

  @Override
  protected void setValueC(double _value) {
    super.setValueC(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewD(double _value) {
    super.setPreviewD(_value);
    requestRepaint();
  }

  @Override
  protected void setValueD(double _value) {
    super.setValueD(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewE(double _value) {
    super.setPreviewE(_value);
    requestRepaint();
  }

  @Override
  protected void setValueE(double _value) {
    super.setValueE(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewF(double _value) {
    super.setPreviewF(_value);
    requestRepaint();
  }

  @Override
  protected void setValueF(double _value) {
    super.setValueF(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewG(double _value) {
    super.setPreviewG(_value);
    requestRepaint();
  }

  @Override
  protected void setValueG(double _value) {
    super.setValueG(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewH(double _value) {
    super.setPreviewH(_value);
    requestRepaint();
  }

  @Override
  protected void setValueH(double _value) {
    super.setValueH(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewI(double _value) {
    super.setPreviewI(_value);
    requestRepaint();
  }

  @Override
  protected void setValueI(double _value) {
    super.setValueI(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewJ(double _value) {
    super.setPreviewJ(_value);
    requestRepaint();
  }

  @Override
  protected void setValueJ(double _value) {
    super.setValueJ(_value);
    requestRepaint();
  }

  @Override
  protected void setPreviewK(double _value) {
    super.setPreviewK(_value);
    requestRepaint();
  }

  @Override
  protected void setValueK(double _value) {
    super.setValueK(_value);
    requestRepaint();
  }
}
