/*
 * Holds named JSON values in a LinkedHashMap, so members keep the order in which they were first
 * put or parsed. It offers typed getters that either require the member or fall back to a default.
 * Required getters go through require, which throws ValueNotFoundException, and then through the
 * JsonValue conversion, which throws its own type exception. Serialization is shared with
 * JsonValue and JsonArray: write recurses into member values and passes the indent level down.
 */
package com.drarovan.base.json.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A JSON object: members in the order they were put or read. */
public class JsonObject
{
    public JsonObject()
    {
    }

    public boolean has(final String name)
    {
        return members.containsKey(name);
    }

    public int size()
    {
        return members.size();
    }

    /**
     * Builds a fresh list on each call, so changing the list leaves this object unchanged. The
     * JsonMember entries still share the same JsonValue instances.
     */
    public List<JsonMember> getMembers()
    {
        final List<JsonMember> list = new ArrayList<>(members.size());
        for (final Map.Entry<String, JsonValue> e : members.entrySet())
        {
            list.add(new JsonMember(e.getKey(), e.getValue()));
        }
        return list;
    }

    /** The value of the member, or null when there is none. */
    public JsonValue get(final String name)
    {
        return members.get(name);
    }

    /** Sets a member to the JSON value of a Java value (see {@link JsonValue#of(Object)}). */
    public JsonObject put(final String name, final Object value)
    {
        // Putting a name that is already present replaces its value but keeps the member's first
        // position, because LinkedHashMap does not reorder on re-insertion. A parsed object with
        // duplicate names therefore keeps the last value at the first name's place.
        members.put(name, JsonValue.of(value));
        return this;
    }

    public JsonValue remove(final String name)
    {
        return members.remove(name);
    }

    public String getString(final String name) throws NotAStringValueException, ValueNotFoundException
    {
        return require(name).asString();
    }

    public String getString(final String name, final String defaultValue) throws NotAStringValueException
    {
        // Both a missing member and an explicit JSON null give the default; any other non-string
        // value throws.
        final JsonValue v = members.get(name);
        return v == null || v.isNull() ? defaultValue : v.asString();
    }

    public boolean getBoolean(final String name) throws NotABooleanValueException, ValueNotFoundException
    {
        return require(name).asBoolean();
    }

    public int getInt(final String name) throws NotAnInt32ValueException, ValueNotFoundException
    {
        return require(name).asInt();
    }

    public int getInt(final String name, final int defaultValue) throws NotAnInt32ValueException
    {
        // Only a missing member gives the default here: a member holding JSON null reaches asInt
        // and throws NotAnInt32ValueException.
        final JsonValue v = members.get(name);
        return v == null ? defaultValue : v.asInt();
    }

    public long getLong(final String name) throws NotAnInt64ValueException, ValueNotFoundException
    {
        return require(name).asLong();
    }

    public double getDouble(final String name) throws NotANumericValueException, ValueNotFoundException
    {
        return require(name).asDouble();
    }

    public byte getByte(final String name, final byte defaultValue) throws NotAByteValueException
    {
        final JsonValue v = members.get(name);
        // As with getInt, only absence is defaulted. The value must lie in -128..255; for example,
        // 200 becomes (byte) -56.
        return v == null ? defaultValue : v.asByte();
    }

    public short getShort(final String name, final short defaultValue) throws NotAnInt16ValueException
    {
        final JsonValue v = members.get(name);
        return v == null ? defaultValue : v.asShort();
    }

    /** The member's object, or null when there is no such member or it is null. */
    public JsonObject getObject(final String name) throws NotAnObjectException, ValueNotFoundException
    {
        final JsonValue v = members.get(name);
        return v == null || v.isNull() ? null : v.asObject();
    }

    public JsonArray getArray(final String name) throws NotAnArrayException, ValueNotFoundException
    {
        return require(name).asArray();
    }

    /** The JSON text of this object, on several indented lines when pretty. */
    public String toJsonString(final boolean pretty)
    {
        final StringBuilder out = new StringBuilder();
        write(out, pretty, 0);
        return out.toString();
    }

    void write(final StringBuilder out, final boolean pretty, final int indent)
    {
        out.append('{');
        // Suppresses the comma before the first member, so commas only separate members.
        boolean first = true;
        for (final Map.Entry<String, JsonValue> e : members.entrySet())
        {
            if (!first)
            {
                out.append(',');
            }
            first = false;
            JsonValue.newLine(out, pretty, indent + 1);
            JsonValue.writeString(out, e.getKey());
            out.append(pretty ? ": " : ":");
            e.getValue().write(out, pretty, indent + 1);
        }
        // The closing newline is written only when there were members, so an empty object stays
        // "{}" even when pretty. With one member a = 1, the pretty text is "{", newline, two
        // spaces, "\"a\": 1", newline, "}".
        if (!members.isEmpty())
        {
            JsonValue.newLine(out, pretty, indent);
        }
        out.append('}');
    }

    private JsonValue require(final String name) throws ValueNotFoundException
    {
        final JsonValue v = members.get(name);
        if (v == null)
        {
            throw new ValueNotFoundException("No member '" + name + "'");
        }
        return v;
    }

    @Override
    public boolean equals(final Object o)
    {
        // Map equality ignores order, so two objects with the same members in a different order
        // are equal.
        return o instanceof JsonObject && ((JsonObject) o).members.equals(members);
    }

    @Override
    public int hashCode()
    {
        return members.hashCode();
    }

    @Override
    public String toString()
    {
        return toJsonString(false);
    }

    private final Map<String, JsonValue> members = new LinkedHashMap<>();
}
