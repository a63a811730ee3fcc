package com.drarovan.ramona.expression.scanner;

/**
 * Base class for single character symbol tokens.
 */
public abstract class SymbolToken extends Token
{
    protected SymbolToken (final ScannerContext scanner)
    {
        super(scanner);
    }
}
