package unnamed;

/** How audio is fitted to the tempo: not at all, by resampling, or by stretching with an algorithm. */
public enum WarpMode2 {
    RAW, REPITCH, STRETCH, SLICE, CYCLIC, ELASTIQUE, ELASTIQUE_PRO;

    public String label() {
        return name().toLowerCase().replace('_', '-');
    }
}
