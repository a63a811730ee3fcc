package unnamed;

/**
 * A component setting whose component type is given by its type name (as "float_core.stack_panel_item"),
 * with no holding strength of its own.
 */
public class ComponentSettingImpl extends ComponentSetting {
   public ComponentSettingImpl( final String name, final int id, final Object owner, final String componentTypeName,
      final String key, final boolean persistent, final int flags ) {
      super(name, id, owner, componentTypeName, null, key, persistent, flags);
   }
}
