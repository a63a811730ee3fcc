package com.drarovan.ramona.serial;

/** Thrown when a per display relationship is not a map from display names to objects. */
public class ExpectedStringToObjectMapForPerDisplayRelationshipException extends com.drarovan.base.serial.InvalidDocumentException
{
    public ExpectedStringToObjectMapForPerDisplayRelationshipException(final String message)
    {
        super(message);
    }
}
