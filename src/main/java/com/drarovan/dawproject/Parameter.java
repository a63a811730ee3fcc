package com.drarovan.dawproject;

public class Parameter extends Nameable {
    /** Id of the parameter in its device or plug-in. */
    public String id;
}
