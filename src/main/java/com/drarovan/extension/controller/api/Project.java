package com.drarovan.extension.controller.api;

/** The project an extension controls. */
public interface Project extends ObjectProxy
{
   /** Adds an empty scene. */
   void createScene();

   /** Adds a scene made of the launcher clips that are playing. */
   void createSceneFromPlayingLauncherClips();

   /** The group that holds all tracks of the project. */
   Track getRootTrackGroup();

   /** The group whose tracks the project shows at its top level. */
   Track getShownTopLevelTrackGroup();

   Parameter cueVolume();

   Parameter cueMix();

   void unsoloAll();

   BooleanValue hasSoloedTracks();

   void unmuteAll();

   BooleanValue hasMutedTracks();

   void unarmAll();

   BooleanValue hasArmedTracks();
}
