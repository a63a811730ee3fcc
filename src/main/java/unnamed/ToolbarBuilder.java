package unnamed;

/**
 * The widget that holds the toolbars of the selections: it builds the toolbar of a kind of selection from the keys of
 * its actions and translates the toolbar's texts.
 */
public class ToolbarBuilder extends Panel {
   public static final String stopButtonIcon = "action/stop_button.svg";
   public static final BindingKey play = new BindingKey("play", "action/play.svg", false);
   public static final BindingKey playAlternative = new BindingKey("play_alternative", "action/play_alternative.svg", false);
   public static final BindingKey cropToSelection = new BindingKey("crop_to_selection", "action/crop_to_selection.svg", false);

   /** A toolbar: a button for each action of a kind of selection. */
   public static class Toolbar extends Panel {
      private final WidgetSelectionKind kind;
      private final BindingKey[] keys;
      private final boolean inMenu;

      Toolbar(WidgetSelectionKind kind, BindingKey[] keys, boolean inMenu) {
         this.kind = kind;
         this.keys = keys.clone();
         this.inMenu = inMenu;
      }

      public WidgetSelectionKind getKind() {
         return kind;
      }

      public BindingKey[] getKeys() {
         return keys.clone();
      }

      /** Whether the toolbar is shown in a context menu. */
      public boolean isInMenu() {
         return inMenu;
      }
   }

   public Widget createToolbar(WidgetSelectionKind kind, BindingKey[] keys) {
      final Toolbar toolbar = new Toolbar(kind, keys, false);
      toolbar.setParent(this);
      return toolbar;
   }

   /** The toolbar shown at the top of the context menu of a selection. */
   public Widget createMenuToolbar(WidgetSelectionKind kind, BindingKey[] keys) {
      final Toolbar toolbar = new Toolbar(kind, keys, true);
      toolbar.setParent(this);
      return toolbar;
   }

   public String translate(String key, Object[] args) {
      return FocusContext.format(key, args);
   }
}
