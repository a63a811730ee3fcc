/*
 * Splits an expression string into tokens one at a time: next skips white space, then chooses a
 * number, an identifier or a symbol by the current character, while advance keeps pos, line and
 * column in step. scan calls next until it returns null. All position state lives in the instance,
 * so tokens already taken with next are not returned again by scan.
 */
package com.drarovan.ramona.expression.scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the text of an expression into {@link Token}s: numbers, identifiers,
 * <code>.</code>, <code>=</code>, <code>&lt;</code>, <code>&gt;</code>,
 * <code>&amp;&amp;</code> and <code>||</code>. White space separates tokens.
 */
public class Scanner
{
    public Scanner (final String text)
    {
        this.text = text;
    }
    
    /**
     * Scan all tokens of the text.
     * 
     * @return The tokens in the order they appear.
     * @throws ScannerException If a character does not start a token.
     */
    public List<Token> scan ()
        throws ScannerException
    {
        final List<Token> tokens = new ArrayList<Token>();
        
        for (Token token = next(); token != null; token = next())
        {
            tokens.add(token);
        }
        
        return tokens;
    }
    
    /**
     * Scan the next token.
     * 
     * @return The next token, or <code>null</code> at the end of the text.
     * @throws ScannerException If a character does not start a token.
     */
    public Token next ()
        throws ScannerException
    {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
        {
            advance();
        }
        
        if (pos >= text.length())
        {
            return null;
        }
        
        final ScannerContext start = context();
        final char           c     = text.charAt(pos);
        
        // A dot starts a number only when a digit follows it, so "a.b" gives identifier, dot,
        // identifier, while "x.5" gives identifier x and then number ".5".
        if (Character.isDigit(c) || (c == '.' && pos + 1 < text.length() && Character.isDigit(text.charAt(pos + 1))))
        {
            final int begin = pos;
            
            while (pos < text.length() && Character.isDigit(text.charAt(pos)))
            {
                advance();
            }
            
            // At most one dot is taken: "1.2.3" scans as "1.2" then ".3", and "3." is a single
            // number token.
            if (pos < text.length() && text.charAt(pos) == '.')
            {
                advance();
                
                while (pos < text.length() && Character.isDigit(text.charAt(pos)))
                {
                    advance();
                }
            }
            
            return new NumberToken(start, context(), text.substring(begin, pos));
        }
        
        // Tested after numbers, so a digit never starts an identifier.
        if (Character.isJavaIdentifierStart(c))
        {
            final int begin = pos;
            
            while (pos < text.length() && Character.isJavaIdentifierPart(text.charAt(pos)))
            {
                advance();
            }
            
            return new IdentifierToken(start, context(), text.substring(begin, pos));
        }
        
        // The symbol is consumed before the switch, so expect looks at the character after it.
        advance();
        
        switch (c)
        {
            case '.':
                return new DotToken(start);
            case '=':
                return new EqualsToken(start);
            case '<':
                return new LessThanToken(start);
            case '>':
                return new GreaterThanToken(start);
            case '&':
                // A lone '&' or '|' is an error reported at the position of that character.
                expect('&', start);
                return new AndToken(start);
            case '|':
                expect('|', start);
                return new OrToken(start);
            default:
                throw new ScannerException(start, "Unexpected character '" + c + "'");
        }
    }
    
    
    private void expect (final char c, final ScannerContext start)
        throws ScannerException
    {
        if (pos >= text.length() || text.charAt(pos) != c)
        {
            throw new ScannerException(start, "Expected '" + c + c + "'");
        }
        
        advance();
    }
    
    /**
     * Callers keep pos inside the text. A '\n' starts a new line at column 1, and any other
     * character, '\r' included, adds one column.
     */
    private void advance ()
    {
        if (text.charAt(pos) == '\n')
        {
            line++;
            column = 1;
        }
        else
        {
            column++;
        }
        
        pos++;
    }
    
    /**
     * Makes a fresh snapshot, so contexts already held by tokens stay fixed as scanning moves on.
     */
    private ScannerContext context ()
    {
        return new ScannerContext(pos, line, column);
    }
    
    
    private final String text;
    private int          pos    = 0;
    private int          line   = 1;
    private int          column = 1;
}
