package unnamed;

public abstract class BaseModule extends ModuleComponent implements ModuleAttachable
{
  protected BaseModule()
  {
  }
  
  protected final void initialize(ModuleContext arg)
  {
    super.prepare();
    attach(arg);
  }
}
