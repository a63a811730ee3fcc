/*
 * Turns a character sequence into JSON tokens on demand. Each next call skips whitespace, records
 * where the token starts and returns its Kind, leaving string and number text in a field for
 * getText. Position is kept as an index plus a one-based line and column, all changed only through
 * advance. Callers read tokens strictly in order; getText, getLine and getColumn describe only the
 * last token returned.
 */
package com.drarovan.base.json.scanner;

/**
 * Splits JSON text into tokens: the punctuation <code>{ } [ ] : ,</code>, strings, numbers and the
 * literals <code>true</code>, <code>false</code> and <code>null</code>.
 */
public class JsonScanner
{
    /** The kinds of token. */
    public enum Kind
    {
        BEGIN_OBJECT, END_OBJECT, BEGIN_ARRAY, END_ARRAY, COLON, COMMA, STRING, NUMBER, TRUE, FALSE, NULL, END
    }

    public JsonScanner(final CharSequence text)
    {
        this.text = text;
    }

    /**
     * Scans the next token; its text is then {@link #getText()} (strings without quotes and escapes)
     * and its place {@link #getLine()}, {@link #getColumn()}.
     *
     * @return The kind of the token, {@link Kind#END} at the end of the text.
     */
    public Kind next() throws JSONScannerException
    {
        // Character.isWhitespace accepts more than the space, tab, newline and carriage return
        // that JSON allows; form feed, for example, is also skipped.
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
        {
            advance();
        }
        tokenLine   = line;
        tokenColumn = column;
        // Cleared for each token, so getText after punctuation or a literal returns null rather
        // than an earlier string.
        value       = null;
        if (pos >= text.length())
        {
            return Kind.END;
        }
        final char c = text.charAt(pos);
        switch (c)
        {
            case '{': advance(); return Kind.BEGIN_OBJECT;
            case '}': advance(); return Kind.END_OBJECT;
            case '[': advance(); return Kind.BEGIN_ARRAY;
            case ']': advance(); return Kind.END_ARRAY;
            case ':': advance(); return Kind.COLON;
            case ',': advance(); return Kind.COMMA;
            // scanString consumes the opening quote itself, so the recorded token position stays
            // on the quote.
            case '"': return scanString();
            default:
                break;
        }
        if (c == '-' || (c >= '0' && c <= '9'))
        {
            return scanNumber();
        }
        if (Character.isLetter(c))
        {
            final int start = pos;
            // The whole run of letters is read before matching, so "trueish" is reported as an
            // unknown literal, while a digit or other non-letter ends the run.
            while (pos < text.length() && Character.isLetter(text.charAt(pos)))
            {
                advance();
            }
            final String word = text.subSequence(start, pos).toString();
            switch (word)
            {
                case "true":  return Kind.TRUE;
                case "false": return Kind.FALSE;
                case "null":  return Kind.NULL;
                default:
                    throw new JSONScannerException("Unknown literal '" + word + "'", tokenLine, tokenColumn);
            }
        }
        throw new JSONScannerException("Unexpected character '" + c + "'", tokenLine, tokenColumn);
    }

    /** The text of the last string or number token. */
    public String getText()
    {
        return value;
    }

    public int getLine()
    {
        return tokenLine;
    }

    public int getColumn()
    {
        return tokenColumn;
    }

    /**
     * Reads up to the closing quote and decodes escapes into sb. Raw characters, including
     * newlines, are copied as they are.
     */
    private Kind scanString() throws JSONScannerException
    {
        advance();
        final StringBuilder sb = new StringBuilder();
        while (true)
        {
            if (pos >= text.length())
            {
                throw new JSONScannerException("Unterminated string", tokenLine, tokenColumn);
            }
            final char c = text.charAt(pos);
            advance();
            if (c == '"')
            {
                break;
            }
            if (c != '\\')
            {
                sb.append(c);
                continue;
            }
            // A backslash as the last character leaves the string unterminated.
            if (pos >= text.length())
            {
                throw new JSONScannerException("Unterminated string", tokenLine, tokenColumn);
            }
            final char e = text.charAt(pos);
            advance();
            switch (e)
            {
                case '"':  sb.append('"');  break;
                case '\\': sb.append('\\'); break;
                case '/':  sb.append('/');  break;
                case 'b':  sb.append('\b'); break;
                case 'f':  sb.append('\f'); break;
                case 'n':  sb.append('\n'); break;
                case 'r':  sb.append('\r'); break;
                case 't':  sb.append('\t'); break;
                case 'u':
                    if (pos + 4 > text.length())
                    {
                        throw new JSONScannerException("Bad unicode escape", line, column);
                    }
                    try
                    {
                        sb.append((char) Integer.parseInt(text.subSequence(pos, pos + 4).toString(), 16));
                    }
                    catch (NumberFormatException ex)
                    {
                        throw new JSONScannerException("Bad unicode escape", line, column);
                    }
                    // The four digits are skipped only after they parse, through advance so the
                    // column stays right.
                    for (int i = 0; i < 4; i++)
                    {
                        advance();
                    }
                    break;
                default:
                    throw new JSONScannerException("Bad escape '\\" + e + "'", line, column);
            }
        }
        value = sb.toString();
        return Kind.STRING;
    }

    /**
     * Accepts an optional minus, an integer part, an optional fraction and an optional exponent,
     * each digit group needing at least one digit. So "-1.5e+3" passes, while "-", "1." and "2e"
     * throw Bad number. The text is stored unparsed for the parser.
     */
    private Kind scanNumber() throws JSONScannerException
    {
        final int start = pos;
        if (text.charAt(pos) == '-')
        {
            advance();
        }
        final int digits = skipDigits();
        if (digits == 0)
        {
            throw new JSONScannerException("Bad number", tokenLine, tokenColumn);
        }
        if (pos < text.length() && text.charAt(pos) == '.')
        {
            advance();
            if (skipDigits() == 0)
            {
                throw new JSONScannerException("Bad number", tokenLine, tokenColumn);
            }
        }
        if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E'))
        {
            advance();
            if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-'))
            {
                advance();
            }
            if (skipDigits() == 0)
            {
                throw new JSONScannerException("Bad number", tokenLine, tokenColumn);
            }
        }
        value = text.subSequence(start, pos).toString();
        return Kind.NUMBER;
    }

    /**
     * Returns how many digits were skipped, so callers can require at least one.
     */
    private int skipDigits()
    {
        int n = 0;
        while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
        {
            advance();
            n++;
        }
        return n;
    }

    private void advance()
    {
        // A newline starts a new line at column 1; any other character, including a tab or
        // carriage return, moves one column.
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

    private final CharSequence text;
    private int                pos    = 0;
    private int                line   = 1;
    private int                column = 1;
    private int                tokenLine;
    private int                tokenColumn;
    private String             value;
}
