/*
 * A symbol token for the greater-than sign; its text is the constant >, independent of the
 * characters scanned.
 */
package com.drarovan.ramona.expression.scanner;

public class GreaterThanToken extends SymbolToken
{
    public GreaterThanToken (final ScannerContext scanner)
    {
        super(scanner);
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return ">";
    }
}
