package unnamed;

/**
 * The name of an action that the user can bind a key to and invoke from menus and toolbars, with the icon it is shown
 * with (or the context the key works in) and whether holding the key repeats the action.
 */
public final class BindingKey {
   private final String name;
   private final String icon;
   private final boolean repeatable;

   public BindingKey(String name) {
      this(name, null, false);
   }

   public BindingKey(String name, String icon) {
      this(name, icon, false);
   }

   public BindingKey(String name, String icon, boolean repeatable) {
      assert Assertions.check(name != null);
      this.name = name;
      this.icon = icon;
      this.repeatable = repeatable;
   }

   public String getName() {
      return name;
   }

   public String getIcon() {
      return icon;
   }

   public boolean isRepeatable() {
      return repeatable;
   }

   /** The localization key of the action's name. */
   public String getLabelKey() {
      return "action." + name + ".name";
   }

   @Override
   public String toString() {
      return name;
   }
}
