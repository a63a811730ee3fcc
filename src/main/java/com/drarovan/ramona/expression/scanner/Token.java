package com.drarovan.ramona.expression.scanner;

import java.util.MissingResourceException;

import unnamed.Invariants;
import unnamed.Localization;

/**
 * Base class for all tokens.
 */
public abstract class Token
{
    /**
     * Get a descriptive name for an expression token type.
     * 
     * @param type The token type.
     * @return The descriptive name for the type, or <code>type.getSimpleName()</code>
     */
    public static String getTypeName (final Class type)
    {
        try
        {
            return Localization.lookup(type, Token.class, "typeName");
        }
        catch (MissingResourceException e)
        {
            return type.getSimpleName();
        }
    }
    
    
    /**
     * Create a new {@link Token}.
     * 
     * @param scanner The scanner context where this token was found.
     */
    protected Token (final ScannerContext scanner)
    {
        assert Invariants.check(scanner != null);
        
        this.scanner = scanner;
    }
    
    /**
     * Get the scanner context where this token was found.
     * 
     * @return The scanner context.
     */
    public ScannerContext getScanner ()
    {
        return scanner;
    }
    
    /**
     * Get the text that describes this token.
     * 
     * @return The token text.
     */
    public abstract String getText ();
    
    // Object                                                               //
    
    @Override
    public String toString ()
    {
        return getText();
    }
    
    private final ScannerContext scanner;
}
