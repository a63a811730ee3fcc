package com.drarovan.extension.controller.api;

/** What a running controller extension reaches the program through. */
public interface ControllerHost
{
   MidiIn getMidiInPort(int index);

   MidiOut getMidiOutPort(int index);

   HardwareDevice getHardwareDevice(int index);

   MidiExpressions midiExpressions();

   /** The settings the extension shows in the program's preferences. */
   Preferences getPreferences();

   /** The settings the extension keeps in the document it is connected to. */
   DocumentState getDocumentState();

   /** The project that is open; it has no target while none is. */
   Project getProject();

   /** A bank of the open project's scenes, numScenes wide. */
   SceneBank createSceneBank(int numScenes);

   /** Opens a TCP connection to another program; messages are framed by a 4 byte big endian length. */
   RemoteConnection connectToRemoteHost(String host, int port) throws java.io.IOException;

   void println(String text);

   void errorln(String text);

   void requestFlush();

   void scheduleTask(Runnable task, long delayInMilliseconds);
}
