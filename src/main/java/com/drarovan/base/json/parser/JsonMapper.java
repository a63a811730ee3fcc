package com.drarovan.base.json.parser;

/**
 * Makes an object from one JSON object of an array.
 *
 * @param <T> The type of object made.
 */
@FunctionalInterface
public interface JsonMapper<T>
{
    T map(JsonObject item) throws NotAByteValueException, NotANumericValueException, NotAStringValueException,
        NotAnArrayException, NotAnInt16ValueException, NotAnInt32ValueException, NotAnObjectException,
        ValueNotFoundException;
}
