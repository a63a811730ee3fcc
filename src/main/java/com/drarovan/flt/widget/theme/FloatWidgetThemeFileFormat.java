/*
 * Registers a single widget theme file format, built from a fixed interface version and reachable
 * through a static instance. Its format version is 1 when FloatFileFormat.FORCE_FIRST_VERSION is
 * set and the base version otherwise.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.flt.file.format.FloatFileFormat;

import unnamed.Assertions;
import unnamed.ExtensionHost;

/**
 * FloatWidgetTheme file format.
 */
public class FloatWidgetThemeFileFormat extends com.drarovan.base.serial.file.FileFormatBase
{
   private static final int INTERFACE_VERSION = 1114920807;


   public static void register( final ExtensionHost host )
   {
      assert Assertions.check( host != null );
      // Registration must happen once; with assertions off, a second call replaces the instance.
      assert Assertions.check( instance == null );
      instance = new FloatWidgetThemeFileFormat( host );
   }
   
   
   /** The format registered at start, or null before. */
   public static FloatWidgetThemeFileFormat getInstance()
   {
      // Returns null until register has run.
      return instance;
   }


   private FloatWidgetThemeFileFormat( final ExtensionHost host )
   {
      super( INTERFACE_VERSION );
   }


   @Override
   public int getFormatVersion()
   {
      // The flag overrides the base version, so every theme file is written at version 1 while it
      // is set.
      if ( FloatFileFormat.FORCE_FIRST_VERSION.getBoolValue() )
      {
         return 1;
      }
      return super.getFormatVersion();
   }

  
   public void addFloatWidgetThemeFileFormatConverters()
   {
      
   }

   
   private static FloatWidgetThemeFileFormat instance;
}
