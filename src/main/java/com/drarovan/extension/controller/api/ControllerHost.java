package com.drarovan.extension.controller.api;

/** What a running controller extension reaches the program through. */
public interface ControllerHost
{
   MidiIn getMidiInPort(int index);

   MidiOut getMidiOutPort(int index);

   HardwareDevice getHardwareDevice(int index);

   /** The surface of the controller's hardware: its controls move what they are bound to; while initializing. */
   HardwareSurface createHardwareSurface();

   MidiExpressions midiExpressions();

   /** The settings the extension shows in the program's preferences. */
   Preferences getPreferences();

   /** The settings the extension keeps in the document it is connected to. */
   DocumentState getDocumentState();

   /** The project that is open; it has no target while none is. */
   Project getProject();

   /**
    * A track that follows what the user selects in the open project; name is what the program calls the cursor in
    * its notifications.
    */
   CursorTrack createCursorTrack(String id, String name, int numSends, int numScenes);

   /** A bank of the open project's scenes, numScenes wide. */
   SceneBank createSceneBank(int numScenes);

   /**
    * The clip of the launcher slot selected in the program (the cursor clip), as a grid of gridWidth steps by
    * gridHeight keys.
    */
   Clip createLauncherCursorClip(int gridWidth, int gridHeight);

   /** Opens a TCP connection to another program; messages are framed by a 4 byte big endian length. */
   RemoteConnection connectToRemoteHost(String host, int port) throws java.io.IOException;

   void println(String text);

   void errorln(String text);

   void requestFlush();

   void scheduleTask(Runnable task, long delayInMilliseconds);
}
