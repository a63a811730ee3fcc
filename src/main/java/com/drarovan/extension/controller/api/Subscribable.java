package com.drarovan.extension.controller.api;

/** An object whose values are only kept up to date while it is subscribed. */
public interface Subscribable
{
   boolean isSubscribed();

   void setIsSubscribed(boolean value);

   void subscribe();

   void unsubscribe();
}
