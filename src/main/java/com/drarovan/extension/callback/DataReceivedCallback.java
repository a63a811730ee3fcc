package com.drarovan.extension.callback;

/** Called when a message arrives over a remote connection. */
@FunctionalInterface
public interface DataReceivedCallback extends Callback
{
   void dataReceived(byte[] data);
}
