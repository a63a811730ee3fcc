package unnamed;

/**
 * The Nitro module ("nitro"): the model types of the properties of compiled programs, and the ids it
 * gives compiled programs. The program cache module depends on it.
 */
public final class NitroModule extends ControllerExtension2 {
   private NitroModule() {
      super("nitro");
      addComponent(FloatPropertyType.INSTANCE);
      addComponent(EnumPropertyType.INSTANCE);
   }

   /** Adds the module to the host once and sets up its types. */
   public static void register( final ExtensionHost host ) {
      if (host.getModule("nitro") == null) {
         final NitroModule module = new NitroModule();
         host.addModule(module);
         module.initialize();
      }
   }

   private void initialize() {
      FloatPropertyType.INSTANCE.init();
      EnumPropertyType.INSTANCE.init();
      EnumPropertyType.INSTANCE.finishInit();
   }

   /** Whether the text can be the id of a program: not empty, of letters, digits, '-', '_' and '.'. */
   public static boolean isValidId( final String id ) {
      return id != null && !id.isEmpty() && id.matches("[A-Za-z0-9_.\\-]+");
   }
}
