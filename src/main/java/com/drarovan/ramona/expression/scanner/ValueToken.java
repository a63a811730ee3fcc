package com.drarovan.ramona.expression.scanner;

/**
 * Base class for tokens that carry a value and span a range of the text.
 */
public abstract class ValueToken extends Token
{
    protected ValueToken (final ScannerContext start, final ScannerContext end)
    {
        super(start);
        
        this.end = end;
    }
    
    /**
     * Get the scanner context just after the end of this token.
     * 
     * @return The end context.
     */
    public ScannerContext getEnd ()
    {
        return end;
    }
    
    
    private final ScannerContext end;
}
