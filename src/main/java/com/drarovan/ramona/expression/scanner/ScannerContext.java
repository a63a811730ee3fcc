/*
 * Immutable snapshot of a scanning position, made by Scanner: the offset is the 0-based index into
 * the text, while line and column start at 1. toString shows only line and column, for use in
 * messages.
 */
package com.drarovan.ramona.expression.scanner;

/**
 * A position in the text being scanned: offset, line and column (both from 1).
 */
public class ScannerContext
{
    public ScannerContext (final int offset, final int line, final int column)
    {
        this.offset = offset;
        this.line   = line;
        this.column = column;
    }
    
    public int getOffset ()
    {
        return offset;
    }
    
    public int getLine ()
    {
        return line;
    }
    
    public int getColumn ()
    {
        return column;
    }
    
    // Object                                                               //
    
    @Override
    public String toString ()
    {
        return "line " + line + ", column " + column;
    }
    
    
    private final int offset;
    private final int line;
    private final int column;
}
