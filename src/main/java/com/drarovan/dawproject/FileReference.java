package com.drarovan.dawproject;

/** A file, by its path inside the .dawproject container (or outside of it when external). */
public class FileReference {
    public String path;
    public Boolean external;
}
