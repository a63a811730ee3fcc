package com.drarovan.base.serial.json;

/** Thrown when an item of an object list is not an object. */
public class InvalidItemFoundInObjectListException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidItemFoundInObjectListException(final String message)
    {
        super(message);
    }
}
