package unnamed;

/** The matrix cell style as the float widget theme applies it to its theme data. */
public interface MatrixCellStyleSettings {
}
