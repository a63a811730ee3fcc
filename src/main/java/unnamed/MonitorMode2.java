package unnamed;

/** When a track plays its input: always, while armed (automatic), or never. */
public enum MonitorMode2 {
    ON, AUTO, OFF
}
