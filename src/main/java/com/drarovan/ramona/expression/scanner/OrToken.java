/*
 * A scanned token for the logical-or operator, whose text is always the fixed string ||.
 */
package com.drarovan.ramona.expression.scanner;

public class OrToken extends Token
{
    public OrToken (final ScannerContext scanner)
    {
        super(scanner);
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return "||";
    }
}
