/*
 * Creates named double parameters through create, which sets the value without notification,
 * validates, then asserts the name is valid.
 */
package unnamed;

public class DoubleParam extends DoubleParamBase implements DoubleParamMarker
{
  static final boolean assertionsDisabled = !DoubleParam.class.desiredAssertionStatus();
  public static DoubleParam create(String name, double value)
    {
      DoubleParam obj = new DoubleParam();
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
    
    protected DoubleParam()
    {
    }
    
    protected final void init(String name, double value)
    {
      super.setName(name);
      // setValueRaw skips change checks and listeners, which suits an object nobody observes yet.
      this.setValueRaw(value);
    }
    
    @Override
    protected void copyFrom(ParamBase src)
    {
      // A source of any other type leaves this param unchanged.
      if (src instanceof DoubleParam)
      {
        this.setValue(((DoubleParam)src).getValue());
      }
    }
}
