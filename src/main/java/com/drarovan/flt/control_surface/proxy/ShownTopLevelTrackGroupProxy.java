package com.drarovan.flt.control_surface.proxy;

/**
 * The group whose tracks the project shows at its top level; the document shows its root group's tracks there.
 */
public class ShownTopLevelTrackGroupProxy extends RootTrackGroupProxy {

   public ShownTopLevelTrackGroupProxy(ProjectProxy project) {
      super(project, "ShownTopLevelTrackGroup");
   }
}
