/*
 * Saves the styles of a registry to a stream and rebuilds a new registry from one, in a fixed
 * binary layout: big-endian ints for the header and count, then for each style a modified UTF-8
 * name, an on/off byte, a one-byte value kind and, for a color, four floats. write and read must
 * keep the same field order, and read checks the header before it reads any style.
 */
package com.drarovan.flt.widget.theme;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;

import unnamed.ObjectValue;
import unnamed.Style;
import unnamed.StyleEntry;
import unnamed.StyleRegistry;

/**
 * Writes and reads the styles of a theme in the file format {@link FloatWidgetThemeFileFormat}: the format's
 * interface version as magic number, the format version, then each style (name, on/off, color).
 */
public final class ThemeFile
{
   /**
    * Kind tags, written as one byte after the on/off flag; read rejects any other tag.
    */
   private static final int NO_VALUE = 0;
   private static final int COLOR = 1;


   private ThemeFile()
   {
   }


   public static void write( final FloatWidgetThemeFileFormat format, final StyleRegistry styles, final OutputStream out )
      throws IOException, SerializationException
   {
      // Neither method closes the stream, so the caller keeps ownership of it.
      final DataOutputStream data = new DataOutputStream( out );
      // The header is magic number, then format version, then the style count, which tells read
      // how many entries follow.
      data.writeInt( format.getInterfaceVersion() );
      data.writeInt( format.getFormatVersion() );
      data.writeInt( styles.getAllStyles().size() );
      for ( final StyleEntry entry : styles.getAllStyles() )
      {
         final Style style = (Style)entry;
         // A color style named "Focus" takes 2 + 5 bytes of name, 1 of flag, 1 of kind and 16 of
         // floats, 25 bytes in all.
         data.writeUTF( style.getName() );
         data.writeBoolean( style.isEnabled() );
         final Object value = style.getValue();
         if ( value == null )
         {
            data.writeByte( NO_VALUE );
         }
         else if ( value instanceof ObjectValue )
         {
            final ObjectValue color = (ObjectValue)value;
            data.writeByte( COLOR );
            // Red, green, blue and alpha, in the order read passes them back.
            data.writeFloat( color.getRed() );
            data.writeFloat( color.getGreen() );
            data.writeFloat( color.getBlue() );
            data.writeFloat( color.getAlpha() );
         }
         else
         {
            // Styles written before this one are already in the stream when this is thrown.
            throw new SerializationException( "Style \"" + style.getName() + "\" has a value a theme file cannot hold: " + value.getClass().getName() );
         }
      }
      data.flush();
   }


   public static StyleRegistry read( final FloatWidgetThemeFileFormat format, final InputStream in )
      throws IOException, SerializationException
   {
      final DataInputStream data = new DataInputStream( in );
      final int magic = data.readInt();
      // The magic number is the format's interface version, so a file from another interface is
      // refused here.
      if ( magic != format.getInterfaceVersion() )
      {
         throw new IncorrectMaginNumberException( "Not a theme file (magic number " + Integer.toHexString( magic ) + ")" );
      }
      final int version = data.readInt();
      // With format version 3, files of versions 1, 2 and 3 are read and 0 or 4 are refused.
      if ( version < 1 || version > format.getFormatVersion() )
      {
         throw new InvalidDocumentVersionException( "Theme file version " + version + " is not supported (up to " + format.getFormatVersion() + ")" );
      }
      final StyleRegistry styles = new StyleRegistry();
      final int count = data.readInt();
      for ( int i = 0; i < count; i++ )
      {
         final String name = data.readUTF();
         final boolean enabled = data.readBoolean();
         // readByte is signed, so a tag byte above 127 comes back negative and falls to the
         // unknown-kind error.
         final int kind = data.readByte();
         final Object value;
         if ( kind == NO_VALUE )
         {
            value = null;
         }
         else if ( kind == COLOR )
         {
            // Java evaluates arguments left to right, so the four floats reach the constructor in
            // the order write stored them.
            value = new ObjectValue( data.readFloat(), data.readFloat(), data.readFloat(), data.readFloat() );
         }
         else
         {
            throw new SerializationException( "Style \"" + name + "\" has an unknown value kind " + kind );
         }
         // The on/off flag is set after the style is made from its name and value, and only then
         // is the style added.
         final Style style = Style.create( name, value );
         style.setEnabled( enabled );
         styles.add( style );
      }
      return styles;
   }
}
