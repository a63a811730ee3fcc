/*
 * Creates a boolean observer view straight from the spec. No properties are bound here, and the
 * build context is unused.
 */
package unnamed;

public class BooleanObserverFactory extends ComponentFactory<BooleanObserverSpec> {
    @Override
    public int getId() {
        return 2030;
    }

    @Override
    public Widget create(BooleanObserverSpec spec, BuildContext context) {
        return BooleanObserverView.create(spec);
    }

    @Override
    public String getName() {
        return "Boolean Observer";
    }
}
