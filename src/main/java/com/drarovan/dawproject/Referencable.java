package com.drarovan.dawproject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of the elements that other elements of a project can point at. Each gets an id, unique within one
 * conversion; the ids are written to project.xml and references are written as these ids.
 */
public class Referencable {

    /** Marks a field that refers to an element held elsewhere in the project (written as its id). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Ref {
    }

    private static int sNextId = 0;

    public String xmlId = "id" + sNextId++;

    /** Starts the numbering of ids again, called before a project is built. */
    public static void resetID() {
        sNextId = 0;
    }
}
