package unnamed;

/**
 * A kind of selection in a document (clips, notes, tracks, a time range, ...): its name and what can be done with
 * what it selects. The kinds of the program are listed in {@link SelectionKinds}; each has a
 * {@link WidgetSelectionKind} that builds its menus and toolbar.
 */
public abstract class DocumentSelectionKind {
   public static final int ALTERNATIVE_PLAYBACK = 1;
   public static final int BOUNCE = 1 << 1;
   public static final int EXPAND = 1 << 2;
   public static final int MULTIPLEX = 1 << 3;
   public static final int SLICE_IN_PLACE = 1 << 4;
   public static final int SLICE_AT_REPEATS = 1 << 5;
   public static final int FADES = 1 << 6;
   public static final int TIMELINE = 1 << 7;
   public static final int CONSOLIDATE = 1 << 8;
   public static final int QUANTIZE = 1 << 9;
   public static final int TRANSPOSE = 1 << 10;

   private final String name;
   private final int capabilities;

   protected DocumentSelectionKind(String name, int capabilities) {
      assert Assertions.check(name != null && name.endsWith("_selection"));
      this.name = name;
      this.capabilities = capabilities;
   }

   public String getName() {
      return name;
   }

   /** The name shown to the user: "audio_event_selection" is "Audio Event". */
   public String getDisplayName() {
      final StringBuilder result = new StringBuilder();
      for (String word : name.substring(0, name.length() - "_selection".length()).split("_")) {
         if (result.length() > 0) {
            result.append(' ');
         }
         result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      }
      return result.toString();
   }

   protected boolean can(int capability) {
      return (capabilities & capability) != 0;
   }

   public boolean hasAlternativePlayback() {
      return can(ALTERNATIVE_PLAYBACK);
   }

   public boolean canBounce() {
      return can(BOUNCE);
   }

   public boolean canExpand() {
      return can(EXPAND);
   }

   public boolean canMultiplex() {
      return can(MULTIPLEX);
   }

   public boolean canSliceInPlace() {
      return can(SLICE_IN_PLACE);
   }

   public boolean canSliceAtRepeats() {
      return can(SLICE_AT_REPEATS);
   }

   public boolean hasFades() {
      return can(FADES);
   }

   public boolean hasTimeline() {
      return can(TIMELINE);
   }

   public boolean canConsolidate() {
      return can(CONSOLIDATE);
   }

   @Override
   public String toString() {
      return name;
   }
}
