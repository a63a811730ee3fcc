/*
 * Wraps one Java object as a JSON value: null, Boolean, String, Long for integers, Double for
 * other numbers, JsonObject or JsonArray. No other type is ever stored, because the constructor is
 * private and every factory converts first. The as... methods check the stored type and throw a
 * typed JSONSemanticException when it differs; integer getters accept only the Long form, so a
 * parsed 3.0 is not an int. write sends nested values back into JsonObject and JsonArray, and
 * toString reuses it in compact form.
 */
package com.drarovan.base.json.parser;

import java.util.Collection;
import java.util.Map;

/**
 * A JSON value: <code>null</code>, a boolean, a number, a string, a {@link JsonObject} or a {@link JsonArray}.
 */
public final class JsonValue
{
    /**
     * of(null) and the parser both return this instance; its null payload is written as the text
     * null.
     */
    public static final JsonValue NULL = new JsonValue(null);

    private JsonValue(final Object value)
    {
        this.value = value;
    }

    /**
     * Makes the JSON value of a Java value: null, booleans, numbers, strings (any char sequence),
     * enums (by name), JSON values, objects and arrays, {@link JsonSerializable}s (their
     * {@link JsonSerializable#toJson()}), arrays and collections (as JSON arrays) and maps with string keys
     * (as JSON objects).
     *
     * @throws IllegalArgumentException For any other value.
     */
    public static JsonValue of(final Object value)
    {
        if (value == null)
        {
            return NULL;
        }
        // An existing JsonValue is returned as it is, not wrapped again, so the same instance can
        // end up inside several containers.
        if (value instanceof JsonValue)
        {
            return (JsonValue) value;
        }
        if (value instanceof Boolean || value instanceof String || value instanceof JsonObject || value instanceof JsonArray)
        {
            return new JsonValue(value);
        }
        // Every integer type is widened to long, so a Java int 1 and the parsed text "1" give
        // equal values.
        if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long)
        {
            return new JsonValue(((Number) value).longValue());
        }
        // Any other Number, such as Float or BigDecimal, becomes a double and may lose precision.
        if (value instanceof Number)
        {
            return new JsonValue(((Number) value).doubleValue());
        }
        // Reached only for CharSequences other than String, such as StringBuilder, and for
        // Character, which becomes a one-character string.
        if (value instanceof CharSequence || value instanceof Character)
        {
            return new JsonValue(value.toString());
        }
        if (value instanceof Enum)
        {
            return new JsonValue(((Enum) value).name());
        }
        if (value instanceof JsonSerializable)
        {
            return new JsonValue(((JsonSerializable) value).toJson());
        }
        if (value instanceof Collection)
        {
            return new JsonValue(new JsonArray((Collection) value));
        }
        // Only reference arrays match here; a primitive array such as int[] is not an Object[] and
        // ends in the exception below.
        if (value instanceof Object[])
        {
            return new JsonValue(new JsonArray(java.util.Arrays.asList((Object[]) value)));
        }
        if (value instanceof Map)
        {
            final JsonObject object = new JsonObject();
            for (final Object entry : ((Map) value).entrySet())
            {
                // Keys go through String.valueOf, so a key 7 becomes "7" and a null key becomes
                // "null"; put converts the values recursively.
                object.put(String.valueOf(((Map.Entry) entry).getKey()), ((Map.Entry) entry).getValue());
            }
            return new JsonValue(object);
        }
        throw new IllegalArgumentException("No JSON value for " + value.getClass().getName());
    }

    /** Makes the value of a number read from JSON text. */
    static JsonValue ofNumberText(final String text)
    {
        try
        {
            // Integer text that fits in a long stays exact, so "12" gives 12L. Text with a
            // fraction or exponent, or an integer beyond the long range, fails here and falls back
            // to a double, so "1e3" gives 1000.0.
            return new JsonValue(Long.parseLong(text));
        }
        catch (NumberFormatException e)
        {
            return new JsonValue(Double.parseDouble(text));
        }
    }

    public boolean isNull()
    {
        return value == null;
    }

    public String asString() throws NotAStringValueException
    {
        if (!(value instanceof String))
        {
            throw new NotAStringValueException("Not a string: " + this);
        }
        return (String) value;
    }

    public boolean asBoolean() throws NotABooleanValueException
    {
        if (!(value instanceof Boolean))
        {
            throw new NotABooleanValueException("Not a boolean: " + this);
        }
        return (Boolean) value;
    }

    public double asDouble() throws NotANumericValueException
    {
        if (!(value instanceof Number))
        {
            throw new NotANumericValueException("Not a number: " + this);
        }
        return ((Number) value).doubleValue();
    }

    public long asLong() throws NotAnInt64ValueException
    {
        if (!(value instanceof Long))
        {
            throw new NotAnInt64ValueException("Not a 64 bit integer: " + this);
        }
        return (Long) value;
    }

    public int asInt() throws NotAnInt32ValueException
    {
        // The range test runs before narrowing, so 3000000000 throws instead of wrapping; a Double
        // such as 2.0 also throws.
        if (!(value instanceof Long) || (Long) value < Integer.MIN_VALUE || (Long) value > Integer.MAX_VALUE)
        {
            throw new NotAnInt32ValueException("Not a 32 bit integer: " + this);
        }
        return ((Long) value).intValue();
    }

    /** The value as a byte; 128 to 255 stand for the unsigned bytes. */
    public byte asByte() throws NotAByteValueException
    {
        // The upper bound is 0xff, not Byte.MAX_VALUE, so 255 passes and byteValue keeps its low
        // eight bits, giving -1.
        if (!(value instanceof Long) || (Long) value < Byte.MIN_VALUE || (Long) value > 0xff)
        {
            throw new NotAByteValueException("Not a byte: " + this);
        }
        return ((Long) value).byteValue();
    }

    /** The value as a short; 32768 to 65535 stand for the unsigned shorts. */
    public short asShort() throws NotAnInt16ValueException
    {
        // Likewise, 65535 is accepted and narrowed to (short) -1.
        if (!(value instanceof Long) || (Long) value < Short.MIN_VALUE || (Long) value > 0xffff)
        {
            throw new NotAnInt16ValueException("Not a 16 bit integer: " + this);
        }
        return ((Long) value).shortValue();
    }

    public JsonObject asObject() throws NotAnObjectException
    {
        if (!(value instanceof JsonObject))
        {
            throw new NotAnObjectException("Not an object: " + this);
        }
        return (JsonObject) value;
    }

    public JsonArray asArray() throws NotAnArrayException
    {
        if (!(value instanceof JsonArray))
        {
            throw new NotAnArrayException("Not an array: " + this);
        }
        return (JsonArray) value;
    }

    /** Writes the JSON text of the value. */
    void write(final StringBuilder out, final boolean pretty, final int indent)
    {
        if (value instanceof JsonObject)
        {
            ((JsonObject) value).write(out, pretty, indent);
        }
        else if (value instanceof JsonArray)
        {
            ((JsonArray) value).write(out, pretty, indent);
        }
        else if (value instanceof String)
        {
            writeString(out, (String) value);
        }
        else if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite()))
        {
            out.append("null");
        }
        else
        {
            // Long and Boolean are appended through String.valueOf. A Double uses Double.toString,
            // so 1000.0 is written "1000.0" and 1e20 "1.0E20", both valid JSON numbers. The null
            // payload appends "null".
            out.append(value);
        }
    }

    static void writeString(final StringBuilder out, final String s)
    {
        out.append('"');
        for (int i = 0; i < s.length(); i++)
        {
            final char c = s.charAt(i);
            switch (c)
            {
                case '"':  out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n");  break;
                case '\r': out.append("\\r");  break;
                case '\t': out.append("\\t");  break;
                case '\b': out.append("\\b");  break;
                case '\f': out.append("\\f");  break;
                default:
                    if (c < 0x20)
                    {
                        out.append(String.format("\\u%04x", (int) c));
                    }
                    else
                    {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    static void newLine(final StringBuilder out, final boolean pretty, final int indent)
    {
        if (pretty)
        {
            out.append('\n');
            // Each indent level adds two spaces; with pretty false nothing is written, which gives
            // compact output.
            for (int i = 0; i < indent; i++)
            {
                out.append("  ");
            }
        }
    }

    @Override
    public boolean equals(final Object o)
    {
        // Payloads are compared with their own equals, so a Long 1 and a Double 1.0 are different
        // values.
        return o instanceof JsonValue && java.util.Objects.equals(((JsonValue) o).value, value);
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString()
    {
        final StringBuilder out = new StringBuilder();
        write(out, false, 0);
        return out.toString();
    }

    private final Object value;
}
