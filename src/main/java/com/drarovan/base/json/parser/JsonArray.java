package com.drarovan.base.json.parser;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** A JSON array. */
public class JsonArray
{
    public JsonArray()
    {
    }

    /** Makes an array of the JSON values of the items (see {@link JsonValue#of(Object)}). */
    public JsonArray(final Collection<?> items)
    {
        for (final Object item : items)
        {
            add(item);
        }
    }

    public JsonArray add(final Object item)
    {
        values.add(JsonValue.of(item));
        return this;
    }

    public int size()
    {
        return values.size();
    }

    public JsonValue get(final int index)
    {
        return values.get(index);
    }

    public List<JsonValue> getValues()
    {
        return java.util.Collections.unmodifiableList(values);
    }

    /**
     * Makes an object of every item, each of which must be a JSON object.
     *
     * @param mapper Makes an object from an item.
     * @param type The type of the objects.
     * @return The objects in the order of the items.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(final JsonMapper<? extends T> mapper, final Class<T> type)
        throws NotAByteValueException, NotANumericValueException, NotAStringValueException, NotAnArrayException,
        NotAnInt16ValueException, NotAnInt32ValueException, NotAnObjectException, ValueNotFoundException
    {
        final T[] result = (T[]) Array.newInstance(type, values.size());
        for (int i = 0; i < result.length; i++)
        {
            result[i] = mapper.map(values.get(i).asObject());
        }
        return result;
    }

    /**
     * Makes an object of every item, each of which must be a JSON object; the type of the array
     * returned is the one the caller asks for.
     */
    @SafeVarargs
    public final <T> T[] mapToArray(final JsonMapper<? extends T> mapper, final T... type)
        throws NotAByteValueException, NotANumericValueException, NotAStringValueException, NotAnArrayException,
        NotAnInt16ValueException, NotAnInt32ValueException, NotAnObjectException, ValueNotFoundException
    {
        final T[] result = Arrays.copyOf(type, values.size());
        for (int i = 0; i < result.length; i++)
        {
            result[i] = mapper.map(values.get(i).asObject());
        }
        return result;
    }

    public String toJsonString(final boolean pretty)
    {
        final StringBuilder out = new StringBuilder();
        write(out, pretty, 0);
        return out.toString();
    }

    void write(final StringBuilder out, final boolean pretty, final int indent)
    {
        out.append('[');
        for (int i = 0; i < values.size(); i++)
        {
            if (i > 0)
            {
                out.append(',');
            }
            JsonValue.newLine(out, pretty, indent + 1);
            values.get(i).write(out, pretty, indent + 1);
        }
        if (!values.isEmpty())
        {
            JsonValue.newLine(out, pretty, indent);
        }
        out.append(']');
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof JsonArray && ((JsonArray) o).values.equals(values);
    }

    @Override
    public int hashCode()
    {
        return values.hashCode();
    }

    @Override
    public String toString()
    {
        return toJsonString(false);
    }

    private final List<JsonValue> values = new ArrayList<>();
}
