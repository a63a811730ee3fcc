/*
 * Plugin format named "vst3-x86" that reports the X86 architecture, with a shared instance
 * available through getInstance.
 */
package unnamed;

public class Vst3X86Format extends PluginFormat
{
  private static final Vst3X86Format INSTANCE = new Vst3X86Format();

  public static Vst3X86Format getInstance()
  {
    return INSTANCE;
  }

  public Vst3X86Format()
  {
    super("vst3-x86", PlatformDetector.fourCharCode('v', '3', '3', '2'), 14);
  }

  @Override
  public Architecture getArchitecture()
  {
    return Architecture.X86;
  }
}
