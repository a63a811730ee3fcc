/*
 * Categories a metadata read error can be classified under.
 */
package com.drarovan.flt.library.metadata.reader;

public enum ReadErrorType
{
    GENERAL_ERROR,
    NOT_A_PLUGIN_FILE_ERROR,
    WRONG_ARCHITECTURE_ERROR
}
