package unnamed;

/** The look of the layers of an editor (as "Layers"), a style of the theme found by name like the others. */
public class LayerStyle extends Style {
    public LayerStyle(String name) {
        super(name, null);
    }
}
