/*
 * Adds name, color and comment texts, as plain attributes, to an element that also carries an id.
 */
package com.drarovan.dawproject;

public class Nameable extends Referencable {
    public String name;
    public String color;
    public String comment;
}
