package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.ChangeDetails;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.ContextHandle;
import com.drarovan.ramona.core.ModelListener;

import unnamed.Assertions;
import unnamed.DocumentSelection;

/**
 * A cursor of an extension: its target is the object of its target type that the user selected last in the document
 * the controller is connected to. It moves after each change of the document that selected another such object, and
 * stays where it is while the selection holds none. The proxy it is made for (e.g. the track with its values an
 * extension gets) follows it: each time the cursor moves, that proxy gets the cursor's target.
 */
public abstract class ControlSurfaceCursorProxy extends ControlSurfaceObjectProxy implements CurrentDocumentListener {
   private final String mStatusText;
   private final ControlSurfaceObjectProxy mFollow;
   private Document mDocument;

   private final ModelListener mSelectionListener = new ModelListener() {
      @Override
      public void onEnter(ChangeEvent event) {
      }

      @Override
      public void onExit(ChangeEvent event) {
         selectionChanged();
      }

      @Override
      public void onAttach(ChangeEvent event, ChangeDetails mutation) {
      }

      @Override
      public void onDetach(ChangeEvent event, ChangeDetails mutation) {
      }

      @Override
      public void onReplace(ContextHandle updatedContext, ChangeDetails previously, ChangeDetails current) {
      }
   };

   protected ControlSurfaceCursorProxy(ControlSurfaceObject parent, String id, String initialStatusText,
                                       ControlSurfaceObjectProxy follow) {
      super(parent);
      setKey(id);
      mStatusText = initialStatusText;
      mFollow = follow;
   }

   /** What the program calls the cursor in its notifications, e.g. "Cursor Track". */
   public String getStatusText() {
      return mStatusText;
   }

   /** Follows the selection of the document the controller is now connected to; on the document thread. */
   @Override
   public void setCurrentDocument(Document document) {
      assert Assertions.check(isDocumentThread());
      if (mDocument != null) {
         mDocument.getChangeEvent().removeListener(mSelectionListener);
      }
      mDocument = document;
      clearTarget();
      if (document != null) {
         document.getChangeEvent().addListener(mSelectionListener);
         selectionChanged();
      }
   }

   /** Moves to the object of the target type the selection holds, if it holds one. */
   private void selectionChanged() {
      final DocumentSelection selection = mDocument != null ? mDocument.getSelection() : null;
      if (selection == null) {
         return;
      }
      for (final Object item : selection.getSelectionModel().getSelectedItems()) {
         if (getTargetType().isInstance(item)) {
            setTarget(item);
            return;
         }
      }
   }

   @Override
   protected void targetChanged() {
      super.targetChanged();
      if (mFollow != null) {
         mFollow.setTarget(getTarget());
      }
   }

   @Override
   protected void connectToTarget(Object target) {
   }

   @Override
   protected void disconnectFromTarget(Object target) {
   }
}
