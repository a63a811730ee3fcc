package com.drarovan.base.json.scanner;

/** Thrown when JSON text holds a character or literal that starts no JSON token. */
public class JSONScannerException extends Exception
{
    public JSONScannerException(final String message, final int line, final int column)
    {
        super(message + " at line " + line + ", column " + column);
        this.line   = line;
        this.column = column;
    }

    public int getLine()
    {
        return line;
    }

    public int getColumn()
    {
        return column;
    }

    private final int line;
    private final int column;
}
