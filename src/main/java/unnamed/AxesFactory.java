/*
 * Builds the "Axes" view straight from its spec. It binds no properties and does not read the
 * build context.
 */
package unnamed;

public class AxesFactory extends ComponentFactory<AxesSpec> {
    @Override
    public int getId() {
        return 1805;
    }

    @Override
    public Widget create(AxesSpec spec, BuildContext context) {
        return AxesView.create(spec);
    }

    @Override
    public String getName() {
        return "Axes";
    }
}
