/*
 * A symbol token for the less-than sign; its text is the constant <, independent of the characters
 * scanned.
 */
package com.drarovan.ramona.expression.scanner;

public class LessThanToken extends SymbolToken
{
    public LessThanToken (final ScannerContext scanner)
    {
        super(scanner);
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return "<";
    }
}
