/*
 * Root object: version defaults to CURRENT_VERSION, and tracks and scenes start as empty lists, so
 * a fresh project still writes empty <Tracks> and <Scenes> elements.
 */
package com.drarovan.dawproject;

import java.util.ArrayList;
import java.util.List;

public class Project {
    public static final String CURRENT_VERSION = "1.0";

    public String version = CURRENT_VERSION;
    public Application application = new Application();
    public Transport transport;
    public List tracks = new ArrayList<TrackOrFolder>();
    public Arrangement arrangement;
    public List scenes = new ArrayList<Scene>();
}
