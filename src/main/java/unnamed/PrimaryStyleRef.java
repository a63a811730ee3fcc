package unnamed;

/** A reference to the primary style of a binding: the style's name in the theme. Two references to one style are equal. */
public class PrimaryStyleRef extends StyleRef implements PrimaryStyleRefModel {

    protected PrimaryStyleRef(String styleName) {
        super(styleName);
    }

    public static PrimaryStyleRef create(String styleName) {
        return new PrimaryStyleRef(styleName);
    }
}
