/*
 * Builds a line painter view with the build context. Its stroke, rather than a value property,
 * takes the widget-aware binding to the spec's start. Background, thickness and fill follow the
 * spec's end, thickness and upper.
 */
package unnamed;

public class LinePainterFactory extends ComponentFactory<LinePainterSpec> {
    @Override
    public int getId() {
        return 1817;
    }

    @Override
    public Widget create(LinePainterSpec spec, BuildContext context) {
        final var p = LinePainterView.create(spec, context);

        bindWidget(p, p.strokeProperty(), spec, spec.getStart());
        bindProperty(p.backgroundProperty(), spec, spec.getEnd());
        bindProperty(p.thicknessProperty(), spec, spec.getThickness());
        bindProperty(p.fillProperty(), spec, spec.getUpper());

        return p;
    }

    @Override
    public String getName() {
        return "Line-Painter";
    }
}
