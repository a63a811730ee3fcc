package com.drarovan.extension.api;

/** Receives the metadata that an extension reads from a file. */
public interface MetadataReceiver
{
   void setTitle(String title);

   void setCreator(String creator);

   void setCategory(String category);

   void setDescription(String description);

   void setDurationInBeats(double duration);

   void setDurationInSeconds(double duration);

   void setBPM(double bpm);

   void addTag(String tag);
}
