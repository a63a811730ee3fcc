package unnamed;

/** Scales a widget's width and height (in whole pixels). */
public interface ScaleProvider {
    long scaleX(long width);

    long scaleY(long height);
}
