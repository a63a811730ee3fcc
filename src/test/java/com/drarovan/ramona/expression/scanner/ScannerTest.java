/*
 * Feeds source strings to Scanner and checks the tokens it returns: their classes and values, the
 * line and column each token records, and the ScannerException raised for a character it cannot
 * scan.
 */
package com.drarovan.ramona.expression.scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

/** An expression is scanned into its tokens; a stray character is reported where it stands. */
class ScannerTest
{
    @Test
    void scansExpressionIntoTokens () throws Exception
    {
        // The source spans two lines so that a token's position on the second line can be checked.
        final List<Token> tokens = new Scanner("track.volume > 0.5 && mute = 0\n|| pan<1").scan();
        
        assertEquals("[track, ., volume, >, 0.5, &&, mute, =, 0, ||, pan, <, 1]", tokens.toString());
        assertEquals(NumberToken.class, tokens.get(4).getClass());
        assertEquals(0.5f, ((NumberToken) tokens.get(4)).getValue());
        assertEquals(AndToken.class, tokens.get(5).getClass());
        assertEquals("line 2, column 4", tokens.get(10).getScanner().toString());
    }
    
    @Test
    void reportsUnknownCharacterAndLoneAmpersand ()
    {
        // '#' sits at column 3 of "a # b", and the exception's context carries that position.
        assertEquals("line 1, column 3", assertThrows(ScannerException.class, () -> new Scanner("a # b").scan()).getContext().toString());
        // A single '&' is no token by itself; only "&&" scans.
        assertThrows(ScannerException.class, () -> new Scanner("a & b").scan());
    }
}
