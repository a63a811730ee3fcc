package com.drarovan.ramona.expression;

/**
 * Thrown when an expression cannot be parsed or evaluated; tells where in its text.
 */
public class ExpressionException extends Exception
{
    public ExpressionException (final String message, final int position)
    {
        super(message + " at position " + (position + 1));
        
        this.position = position;
    }
    
    /**
     * Get the offset in the expression text where the error was found.
     * 
     * @return The offset, from 0.
     */
    public int getPosition ()
    {
        return position;
    }
    
    
    private final int position;
}
