/*
 * Unchecked exception carrying a message plus the source line and column it refers to, both fixed
 * at construction.
 */
package unnamed;

class SourceLocationException extends RuntimeException {

    private final int line;
    private final int column;

    public SourceLocationException(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }
}
