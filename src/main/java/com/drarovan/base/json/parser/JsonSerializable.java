package com.drarovan.base.json.parser;

/**
 * An object that is written as a JSON object: sub classes put their members in {@link #writeJson(JsonObject)}.
 */
public abstract class JsonSerializable
{
    protected JsonSerializable()
    {
    }

    /** Puts the members of this object into the JSON object; sub classes call super first. */
    protected void writeJson(final JsonObject json)
    {
    }

    /** Makes the JSON object of this object. */
    public JsonObject toJson()
    {
        final JsonObject json = new JsonObject();
        writeJson(json);
        return json;
    }

    public String toJsonString(final boolean pretty)
    {
        return toJson().toJsonString(pretty);
    }
}
