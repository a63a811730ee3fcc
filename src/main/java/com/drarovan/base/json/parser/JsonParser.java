/*
 * Parses JSON by recursive descent over the tokens of a JsonScanner. It keeps one token of
 * lookahead by passing the already-read Kind into parseValue. Object and array bodies call
 * parseValue for each member or element, and parseValue recurses into nested bodies; parse then
 * rejects anything after the top value. Each structural error carries the scanner's position of
 * the last token read.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONScannerException;
import com.drarovan.base.json.scanner.JsonScanner;
import com.drarovan.base.json.scanner.JsonScanner.Kind;

/** Reads JSON text into {@link JsonValue}s. */
public class JsonParser
{
    public JsonParser(final CharSequence text)
    {
        this.scanner = new JsonScanner(text);
    }

    /**
     * Reads the one value the text holds.
     *
     * @throws JSONScannerException If the text holds something that is no JSON token.
     * @throws JSONParserException If the tokens do not form one JSON value.
     */
    public JsonValue parse() throws JSONScannerException, JSONParserException
    {
        final JsonValue value = parseValue(scanner.next());
        // Without this check, text such as "1 2" would return 1 and drop the rest.
        if (scanner.next() != Kind.END)
        {
            throw error("Text after the value");
        }
        return value;
    }

    /** Reads the JSON object the text holds. */
    public static JsonObject parseObject(final CharSequence text)
        throws JSONScannerException, JSONParserException, JSONSemanticException
    {
        // A top value that parses but is not an object throws NotAnObjectException, which is a
        // JSONSemanticException.
        return new JsonParser(text).parse().asObject();
    }

    private JsonValue parseValue(final Kind kind) throws JSONScannerException, JSONParserException
    {
        switch (kind)
        {
            case STRING:
                return JsonValue.of(scanner.getText());
            case NUMBER:
                // The token's text decides between long and double in JsonValue.ofNumberText.
                return JsonValue.ofNumberText(scanner.getText());
            case TRUE:
                return JsonValue.of(Boolean.TRUE);
            case FALSE:
                return JsonValue.of(Boolean.FALSE);
            case NULL:
                return JsonValue.NULL;
            case BEGIN_OBJECT:
                return JsonValue.of(parseObjectBody());
            case BEGIN_ARRAY:
                return JsonValue.of(parseArrayBody());
            default:
                throw error("Expected a value");
        }
    }

    private JsonObject parseObjectBody() throws JSONScannerException, JSONParserException
    {
        final JsonObject object = new JsonObject();
        Kind kind = scanner.next();
        if (kind == Kind.END_OBJECT)
        {
            return object;
        }
        while (true)
        {
            // After a comma the next token must also be a name, so a trailing comma, as in
            // {"a":1,}, fails here with "Expected a member name".
            if (kind != Kind.STRING)
            {
                throw error("Expected a member name");
            }
            final String name = scanner.getText();
            if (scanner.next() != Kind.COLON)
            {
                throw error("Expected ':'");
            }
            // Duplicate names are not rejected; JsonObject.put keeps the last value.
            object.put(name, parseValue(scanner.next()));
            kind = scanner.next();
            if (kind == Kind.END_OBJECT)
            {
                return object;
            }
            if (kind != Kind.COMMA)
            {
                throw error("Expected ',' or '}'");
            }
            kind = scanner.next();
        }
    }

    private JsonArray parseArrayBody() throws JSONScannerException, JSONParserException
    {
        final JsonArray array = new JsonArray();
        Kind kind = scanner.next();
        if (kind == Kind.END_ARRAY)
        {
            return array;
        }
        while (true)
        {
            // The first element reuses the token read while checking for an empty array; later
            // elements use the token read after the comma. So "[1,]" fails in parseValue with
            // "Expected a value".
            array.add(parseValue(kind));
            kind = scanner.next();
            if (kind == Kind.END_ARRAY)
            {
                return array;
            }
            if (kind != Kind.COMMA)
            {
                throw error("Expected ',' or ']'");
            }
            kind = scanner.next();
        }
    }

    private JSONParserException error(final String message)
    {
        // The position is that of the most recent token, which is the offending one because every
        // check follows a scanner.next() call.
        return new JSONParserException(message + " at line " + scanner.getLine() + ", column " + scanner.getColumn());
    }

    private final JsonScanner scanner;
}
