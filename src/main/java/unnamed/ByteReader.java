package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the length-prefixed blocks of a licence file: a block is a big-endian
 * length (two bytes, or four for a large block) followed by that many bytes.
 */
public final class ByteReader {
   private ByteReader() {
   }

   public static byte[] readBytes(InputStream stream) throws IOException {
      return readFully(stream, toShort(readFully(stream, 2)) & 0xFFFF);
   }

   public static byte[] readLargeBytes(InputStream stream) throws IOException {
      byte[] length = readFully(stream, 4);
      int size = (length[0] & 255) << 24 | (length[1] & 255) << 16 | (length[2] & 255) << 8 | length[3] & 255;
      if (size < 0) {
         throw new IOException("Invalid block length " + size);
      }
      return readFully(stream, size);
   }

   public static short toShort(byte[] bytes) {
      return (short) ((bytes[0] & 255) << 8 | bytes[1] & 255);
   }

   private static byte[] readFully(InputStream stream, int length) throws IOException {
      byte[] result = new byte[length];
      int offset = 0;
      while (offset < length) {
         int count = stream.read(result, offset, length - offset);
         if (count < 0) {
            throw new EOFException("Unexpected end of licence data");
         }
         offset += count;
      }
      return result;
   }
}
