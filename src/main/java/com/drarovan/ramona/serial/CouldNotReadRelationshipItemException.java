package com.drarovan.ramona.serial;

/** Thrown when an item of a relationship cannot be read. */
public class CouldNotReadRelationshipItemException extends com.drarovan.base.serial.InvalidDocumentException
{
    public CouldNotReadRelationshipItemException(final String message)
    {
        super(message);
    }
}
