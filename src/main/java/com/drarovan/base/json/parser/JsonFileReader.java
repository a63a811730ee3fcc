/*
 * Reads the whole file as bytes, decodes them as UTF-8 and passes the text to
 * JsonParser.parseObject, so a top-level value that is not an object throws NotAnObjectException.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONScannerException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads a JSON object from a UTF-8 file. */
public final class JsonFileReader
{
    private JsonFileReader()
    {
    }

    public static JsonObject read(final File file)
        throws IOException, JSONScannerException, JSONParserException, JSONSemanticException
    {
        return JsonParser.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
