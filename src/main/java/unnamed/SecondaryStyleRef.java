package unnamed;

/** A reference to the secondary style of a binding: the style's name in the theme. Two references to one style are equal. */
public class SecondaryStyleRef extends StyleRef implements SecondaryStyleRefModel {

    protected SecondaryStyleRef(String styleName) {
        super(styleName);
    }

    public static SecondaryStyleRef create(String styleName) {
        return new SecondaryStyleRef(styleName);
    }
}
