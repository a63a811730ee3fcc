package com.drarovan.base.json.parser;

/** A member of a {@link JsonObject}: its name and value. */
public final class JsonMember
{
    public JsonMember(final String name, final JsonValue value)
    {
        this.name  = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public JsonValue getValue()
    {
        return value;
    }

    private final String    name;
    private final JsonValue value;
}
