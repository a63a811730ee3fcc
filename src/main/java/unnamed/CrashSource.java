package unnamed;

public interface CrashSource extends ErrorSource
{
   // Marker tagging interface
}
