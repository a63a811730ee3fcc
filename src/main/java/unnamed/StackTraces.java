package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Stack traces as text, for error messages and crash reports. */
public final class StackTraces
{
   private StackTraces()
   {
   }

   /** @return the exception and the frames of its stack, without its causes. */
   public static String format(final Throwable error)
   {
      final StringBuilder text = new StringBuilder(error.toString());
      for (final StackTraceElement element : error.getStackTrace())
         text.append("\n\tat ").append(element);
      return text.toString();
   }

   /** @return the whole stack trace with its causes and suppressed exceptions, as Java prints it. */
   public static String formatFull(final Throwable error)
   {
      final StringWriter text = new StringWriter();
      try (PrintWriter writer = new PrintWriter(text))
      {
         error.printStackTrace(writer);
      }
      return text.toString();
   }

   public static String toText(final Throwable error)
   {
      return formatFull(error);
   }
}
