package unnamed;

/** A status shown beside an item: an icon in a color and the color of the item's text. */
public interface StatusIndicationModel {
    String getIcon();

    Style getIconColor();

    Style getTextColor();
}
