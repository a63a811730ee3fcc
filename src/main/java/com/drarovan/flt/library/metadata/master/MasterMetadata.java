package com.drarovan.flt.library.metadata.master;

/** The metadata the library holds of a file that is loaded (its tags and type). */
public class MasterMetadata {
}
