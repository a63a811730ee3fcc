/*
 * Creates named int parameters through create, which sets the value without notification,
 * validates, then asserts the name is valid.
 */
package unnamed;

public class IntParam extends IntParamBase implements IntParamMarker
{
  static final boolean assertionsDisabled = !IntParam.class.desiredAssertionStatus();
  public static IntParam create(String name, int value)
    {
      IntParam obj = new IntParam();
      obj.init(name, value);
      obj.validate();
      
      if (!assertionsDisabled && !Assert.isValidName(obj.getName()))
      {
        throw new AssertionError();
      }
      else
      {
        return obj;
      }
    }
    
    protected IntParam()
    {
    }
    
    protected final void init(String name, int value)
    {
      super.setName(name);
      // No listeners exist yet, so the raw setter skips the change check and notification.
      this.setValueRaw(value);
    }
    
    @Override
    protected void copyFrom(ParamBase src)
    {
      // Sources of other types are ignored, leaving this value as it was.
      if (src instanceof IntParam)
      {
        this.setValue(((IntParam)src).getValue());
      }
    }
}
