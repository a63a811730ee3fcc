package com.drarovan.ramona.serial;

/** Thrown when a one to many relationship holds more or fewer objects than allowed. */
public class InvalidNumberOfObjectsInOneToManyRelationshipException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidNumberOfObjectsInOneToManyRelationshipException(final String message)
    {
        super(message);
    }
}
