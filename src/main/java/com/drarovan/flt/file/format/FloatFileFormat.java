package com.drarovan.flt.file.format;

/**
 * Options of the program's file formats.
 */
public final class FloatFileFormat
{
   /** Writes documents in the first version of their format (system property drarovan.file.force_first_version). */
   public static final Option FORCE_FIRST_VERSION = new Option( "drarovan.file.force_first_version" );


   private FloatFileFormat()
   {
   }


   /** A yes/no option read from the system property of its name. */
   public static final class Option
   {
      Option( final String property )
      {
         this.property = property;
      }


      public boolean getBoolValue()
      {
         return Boolean.getBoolean( property );
      }


      private final String property;
   }
}
