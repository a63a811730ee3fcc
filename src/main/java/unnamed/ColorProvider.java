package unnamed;

/** The color style of a value shown in a list or column. */
public interface ColorProvider {
    Style getColor(Object value);
}
