/*
 * Names the application and version that produced a project.
 */
package com.drarovan.dawproject;

public class Application {
    public String name;
    public String version;
}
