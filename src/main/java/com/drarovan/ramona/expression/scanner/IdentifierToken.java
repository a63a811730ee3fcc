/*
 * Holds the name scanned for an identifier, with its start and end contexts kept by ValueToken;
 * getText returns the same name as getName.
 */
package com.drarovan.ramona.expression.scanner;

public class IdentifierToken extends ValueToken
{
    public IdentifierToken (final ScannerContext start, final ScannerContext end, final String name)
    {
        super(start, end);
        
        this.name = name;
    }
    
    /**
     * Get the identifier name.
     * 
     * @return The name.
     */
    public String getName ()
    {
        return name;
    }
    
    // Token                                                                //
    
    @Override
    public String getText ()
    {
        return name;
    }
    
    
    private final String name;
}
