package unnamed;

/** The curve of a component: the output (0 to 1) for an input t (0 to 1) and an amount of bend (-1 to 1). */
public interface TransferFunction {
    double apply(double t, double bend);
}
