/*
 * Operations that clip launcher slots and scenes share: their observed name, color and scene
 * index, launching, copying, moving and deleting, and insertion points at or around them.
 */
package com.drarovan.extension.controller.api;

/** A slot of the clip launcher or a scene. */
public interface ClipLauncherSlotOrScene extends ObjectProxy
{
   StringValue name();

   SettableColorValue color();

   IntegerValue sceneIndex();

   void setIndication(boolean shouldIndicate);

   void launch();

   /**
    * Action counterpart of launch, for binding to a hardware control; deleteObjectAction pairs
    * with deleteObject the same way.
    */
   HardwareActionBindable launchAction();

   void showInEditor();

   void copyFrom(ClipLauncherSlotOrScene source);

   void moveTo(ClipLauncherSlotOrScene destination);

   InsertionPoint replaceInsertionPoint();

   InsertionPoint nextSceneInsertionPoint();

   InsertionPoint previousSceneInsertionPoint();

   void deleteObject();

   HardwareActionBindable deleteObjectAction();
}
