/*
 * A scanned token for the logical-and operator, whose text is always the fixed string &&.
 */
package com.drarovan.ramona.expression.scanner;

public class AndToken extends Token
{
    public AndToken (final ScannerContext scanner)
    {
        super(scanner);
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return "&&";
    }
}
