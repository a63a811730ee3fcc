/*
 * A value token for a numeric literal that keeps the scanned text verbatim for getText and parses
 * it once into a float when constructed.
 */
package com.drarovan.ramona.expression.scanner;

public class NumberToken extends ValueToken
{
    public NumberToken (final ScannerContext start, final ScannerContext end, final String text)
    {
        super(start, end);
        
        this.text  = text;
        // Float.valueOf throws NumberFormatException on text it cannot parse, so only well-formed
        // numbers may reach here; "2.5" gives 2.5f.
        this.value = Float.valueOf(text);
    }
    
    /**
     * Get the numeric value of this token.
     * 
     * @return The value.
     */
    public float getValue ()
    {
        return value;
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return text;
    }
    
    
    private final String  text;
    private final float   value;
}
