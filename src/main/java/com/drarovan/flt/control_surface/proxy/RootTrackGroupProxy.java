package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;

/**
 * The group that holds all tracks of the project: it follows the document the controller is connected to.
 */
public class RootTrackGroupProxy extends TrackProxy {

   public RootTrackGroupProxy(ProjectProxy project) {
      this(project, "RootTrackGroup");
   }

   protected RootTrackGroupProxy(ProjectProxy project, String key) {
      super(project, key, 0, 0, 0);
      getHost().addDocumentFollower(this);
   }

   @Override
   protected String getAutomaticNotificationPrefix() {
      return "Project";
   }

   /**
    * The group of the document this proxy shows; on the document thread.
    */
   protected GroupTrackDocument getGroupOf(Document document) {
      return document.getGroupTrackDocument();
   }

   /**
    * Shows the group of the document the controller is now connected to, or nothing.
    */
   void documentChanged(Document document) {
      setTarget(document != null ? getGroupOf(document) : null);
   }
}
