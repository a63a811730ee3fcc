/*
 * An immutable file, line and column position. The factory hands back the shared EMPTY instance
 * when the file is blank and both numbers are zero or less. toString prints file:line:column,
 * dropping the file part when it is blank.
 */
package unnamed;

final class SourceLocation {
    public static SourceLocation of(final String file, final short line, final short column) {
        if (file.isBlank() && line <= 0 && column <= 0)
            return EMPTY;

        final SourceLocation location = new SourceLocation(file, line, column);

        assert Assertions5.check(!location.isEmpty());

        return location;
    }

    private SourceLocation() {
        this.file = "";
        this.line = 0;
        this.column = 0;

        assert Assertions5.check(isEmpty());
    }

    private SourceLocation(final String file, final int line, final int column) {
        assert Assertions5.check(line >= 0);
        assert Assertions5.check(column >= 0);
        assert Assertions5.check(file != null);

        this.file = file;
        this.line = line;
        this.column = column;

        assert Assertions5.check(!isEmpty());
    }

    boolean isEmpty() {
        return this == EMPTY || (this.file.isBlank() && this.line <= 0 && this.column <= 0);
    }

    int getLine() {
        return this.line;
    }

    int getColumn() {
        return this.column;
    }

    String getFileName() {
        return this.file;
    }

    String getFile() {
        return this.file;
    }

    @Override
    public String toString() {
        return (this.file.isBlank() ? "" : this.file + ":") + this.line + ":" + this.column;
    }

    private final String file;
    private final int line;
    private final int column;

    static final SourceLocation EMPTY = new SourceLocation();
}
