/*
 * A symbol token for a single dot; getText returns that fixed character rather than text copied
 * from the input.
 */
package com.drarovan.ramona.expression.scanner;

public class DotToken extends SymbolToken
{
    public DotToken (final ScannerContext scanner)
    {
        super(scanner);
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return ".";
    }
}
