package unnamed;

/** The component setting of the item of a panel item type, its component type given by name. */
public class ItemComponentSetting extends ComponentSettingImpl {
   public ItemComponentSetting( final String name, final int id, final Object owner, final String componentTypeName,
      final String key, final boolean persistent, final int flags ) {
      super(name, id, owner, componentTypeName, key, persistent, flags);
   }
}
