/*
 * Builds a display view with access to the build context and binds four of its properties to spec
 * values. The pairings follow the code, not the names: grid takes height, content takes start and
 * background takes upper.
 */
package unnamed;

public class DisplayFactory extends ComponentFactory<DisplaySpec> {
    @Override
    public int getId() {
        return 1804;
    }

    @Override
    public Widget create(DisplaySpec spec, BuildContext context) {
        final var d = DisplayView.create(spec, context);

        bindProperty(d.gridProperty(), spec, spec.getHeight());
        bindProperty(d.contentProperty(), spec, spec.getStart());
        bindProperty(d.backgroundProperty(), spec, spec.getUpper());
        bindProperty(d.thicknessProperty(), spec, spec.getThickness());

        return d;
    }

    @Override
    public String getName() {
        return "Display";
    }
}
