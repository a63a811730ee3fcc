package unnamed;

public interface ParameterHost extends BaseHost {
   void register(Class type);

   ControlTarget lookup(Class type);

   void link(ParameterHost other, boolean flag);

   Object getOwner();

   void setOwner(Object owner);
}
