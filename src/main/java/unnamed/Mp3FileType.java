/*
 * Singleton file type for MP3 audio: it declares the mp3 extension, the audio/mpeg MIME type and a
 * display name. instance and getInstance return the same object.
 */
package unnamed;

import java.util.List;

public class Mp3FileType extends FileTypeBase {

   private static final String[] EXTENSIONS = new String[]{"mp3"};
   private static final String[] MIME_TYPES = new String[]{"audio/mpeg"};
   private static final Mp3FileType INSTANCE = new Mp3FileType();

   public static Mp3FileType instance() {
      return INSTANCE;
   }

   public static Mp3FileType getInstance() {
      return INSTANCE;
   }

   private Mp3FileType() {
   }

   @Override
   public String[] getExtensions() {
      // Returns the shared static array itself, not a copy.
      return EXTENSIONS;
   }

   @Override
   public String[] getMimeTypes() {
      return MIME_TYPES;
   }

   @Override
   public String getDisplayName() {
      return "MP3 audio";
   }

   @Override
   protected void addExtensions(List extensions) {
      super.addExtensions(extensions);
      extensions.add("mp3");
   }

   @Override
   protected void addTypes(List types) {
      types.add("audio_file");
   }
}
