package unnamed;

/** A widget drawn at the scale that its {@link ScaleProvider} gives. */
public interface ScaledWidget {
    ScaleProvider getScaleProvider();

    void setScaleProvider(ScaleProvider scaleProvider);
}
