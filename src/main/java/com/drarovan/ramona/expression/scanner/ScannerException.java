package com.drarovan.ramona.expression.scanner;

/**
 * Thrown when the scanner finds a character that does not start any token.
 */
public class ScannerException extends Exception
{
    public ScannerException (final ScannerContext context, final String message)
    {
        // The message appends the context's string form, and getContext keeps the context itself
        // for callers.
        super(message + " at " + context);
        
        this.context = context;
    }
    
    /**
     * Get the scanner context where the error was found.
     * 
     * @return The context.
     */
    public ScannerContext getContext ()
    {
        return context;
    }
    
    
    private final ScannerContext context;
}
