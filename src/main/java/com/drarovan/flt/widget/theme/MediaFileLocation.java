/*
 * Three states for a media file: in project directory, external, missing.
 */
package com.drarovan.flt.widget.theme;

public enum MediaFileLocation
{
    IN_PROJECT_DIR,
    EXTERNAL,
    MISSING
}
