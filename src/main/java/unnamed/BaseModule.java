package unnamed;

public abstract class BaseModule extends ModuleComponent implements ModuleAttachable
{
  private ModuleContext model;

  protected BaseModule()
  {
  }

  /** The context the module was initialized with, or null before. */
  public ModuleContext getModel()
  {
    return model;
  }
  
  protected final void initialize(ModuleContext arg)
  {
    super.prepare();
    model = arg;
    attach(arg);
  }
}
