/*
 * Ten text fields; the writer sets each non-null one as an attribute named after the field, and a
 * null one is left out.
 */
package com.drarovan.dawproject;

public class Metadata {
    public String title;
    public String artist;
    public String album;
    public String originalArtist;
    public String writer;
    public String producer;
    public String year;
    public String genre;
    public String copyright;
    public String comment;
}
