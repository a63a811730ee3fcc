package com.drarovan.extension.controller.api;

/** A TCP connection of an extension to another program. */
public interface RemoteConnection
{
   void disconnect();

   void setDisconnectCallback(com.drarovan.extension.callback.NoArgsCallback callback);

   void setReceiveCallback(com.drarovan.extension.callback.DataReceivedCallback callback);

   void send(byte[] data) throws java.io.IOException;
}
