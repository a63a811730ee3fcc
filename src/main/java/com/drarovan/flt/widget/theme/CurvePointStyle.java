/*
 * Derives a curve-point style set from one registered base style. Five colour styles are computed
 * from the base colour, named after the base style and added to the context's style registry. They
 * are then combined into shape styles and two-colour paints that become this section's components.
 * Instances come from create, which runs initCurveStyle, then finishConstruction, then an
 * assertion over getStyles.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.CurveStyleMarker;
import unnamed.ObjectValue;
import unnamed.Style;
import unnamed.StyleRegistry;
import unnamed.StyleEntry;

public class CurvePointStyle extends ThemeStyleBase implements CurveStyleMarker {
   public static CurvePointStyle create(final WidgetContext context, final Style baseStyle, final String name) {
      final CurvePointStyle style = new CurvePointStyle();
      style.initCurveStyle(context, baseStyle, name);
      style.finishConstruction();
      assert (Assertions.isTrue(style.getStyles()));
      return style;
   }

   protected CurvePointStyle() {
   }

   protected final void initCurveStyle(final WidgetContext context, final Style baseStyle, final String s) {
      super.initSection(context, s);
      final StyleRegistry registry = context.getStyleRegistry();
      // The base style must already be in the same registry, since the derived styles are added
      // beside it and take their names from it.
      assert (Assertions.isTrue(registry.getAllStyles().contains(baseStyle)));
      final String baseName = baseStyle.getName();
      final ObjectValue baseColor = baseStyle.getColor();
      // Point fill is the base colour blended with black at 0.3. The highlighted stroke below uses
      // 0.5, and the curve fill mixes in the activation action colour at 0.7.
      final ObjectValue pointFillColor = baseColor.blend(ObjectValue.BLACK, 0.3f);
      final Style pointFill = Style.create(baseName + " Point Fill", pointFillColor);
      registry.add((StyleEntry) pointFill);
      final ObjectValue curveFillColor = baseColor.blend(context.getThemeRoot().getActivationStyle().invokeActionStyle().getColor(), 0.7f);
      final Style curveFill = Style.create(baseName + " Curve Fill", curveFillColor);
      registry.add((StyleEntry) curveFill);
      final ObjectValue selectedStrokeColor = ObjectValue.WHITE;
      final Style selectedStroke = Style.create(baseName + " Selected Stroke", selectedStrokeColor);
      registry.add((StyleEntry) selectedStroke);
      final ObjectValue selectedPointFillColor = ObjectValue.WHITE;
      final Style selectedPointFill = Style.create(baseName + " Selected Point Fill", selectedPointFillColor);
      registry.add((StyleEntry) selectedPointFill);
      final ObjectValue highlightedStrokeColor = baseColor.blend(ObjectValue.BLACK, 0.5f);
      final Style highlightedStroke = Style.create(baseName + " Highlighed Stroke", highlightedStrokeColor);
      registry.add((StyleEntry) highlightedStroke);
      final DualColorPaint curvePaint = DualColorPaint.create(baseStyle, curveFill);
      final DualColorPaint highlightedCurvePaint = DualColorPaint.create(highlightedStroke, curveFill);
      final ShapeStyle pointShape = ShapeStyle.create(baseStyle, pointFill);
      final ShapeStyle selectedPointShape = ShapeStyle.create(selectedStroke, selectedPointFill);
      // A second point pair built from the same styles as the first; both pairs are passed on as
      // separate components.
      final ShapeStyle pointShape2 = ShapeStyle.create(baseStyle, pointFill);
      final ShapeStyle selectedPointShape2 = ShapeStyle.create(selectedStroke, selectedPointFill);
      final ShapeStyle thinShape = ShapeStyle.create(baseStyle, baseStyle);
      // The thin shape uses the base style for both stroke and fill and takes half the point
      // shape's stroke width, so 2.0 becomes 1.0.
      thinShape.setStrokeWidth(pointShape.getStrokeWidth() / 2.0f);
      // Seven components in this order: the two point pairs, the thin shape, then the normal and
      // highlighted curve paints.
      this.addStyleComponents(pointShape, selectedPointShape, pointShape2, selectedPointShape2, thinShape, curvePaint, highlightedCurvePaint);
   }
}
