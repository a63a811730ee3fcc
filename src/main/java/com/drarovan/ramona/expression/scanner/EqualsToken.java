/*
 * A symbol token for a single equals sign, whose text is fixed rather than copied from the scanned
 * input.
 */
package com.drarovan.ramona.expression.scanner;

public class EqualsToken extends SymbolToken
{
    public EqualsToken (final ScannerContext scanner)
    {
        super(scanner);
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return "=";
    }
}
