/*
 * Returns a plain gap spacer whatever the spec holds; neither the spec nor the context is read.
 */
package unnamed;

public class GapFactory extends ComponentFactory<GapSpec> {
    @Override
    public int getId() {
        return 1686;
    }

    @Override
    public Widget create(GapSpec spec, BuildContext context) {
        return Spacers.gap();
    }

    @Override
    public String getName() {
        return "Gap";
    }
}
