package unnamed;

import com.drarovan.graphics.Color;

/** The font the grid's values are written in: its color and size in points, registered with the grid by name. */
public class GridFont implements ThemeElement {
    private final String name;
    private final Color color;
    private final int size;

    private GridFont(String name, Color color, int size) {
        this.name = name;
        this.color = color;
        this.size = size;
    }

    public static GridFont of(String name, Color color, int size) {
        return new GridFont(name, color, size);
    }

    @Override
    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}
