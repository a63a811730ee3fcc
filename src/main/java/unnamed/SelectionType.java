package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * The type of a selection, known by its name, below the type it refines (its parent). A type has the options given to
 * it and those of its parent.
 */
public final class SelectionType {
   private final String name;
   private final SelectionType parent;
   private final Set<SelectionTypeOption> options = EnumSet.noneOf(SelectionTypeOption.class);

   public SelectionType(String name) {
      this(name, null);
   }

   public SelectionType(String name, SelectionType parent, SelectionTypeOption... options) {
      assert Assertions.check(name != null);
      this.name = name;
      this.parent = parent;
      if (parent != null) {
         this.options.addAll(parent.options);
      }
      for (SelectionTypeOption option : options) {
         this.options.add(option);
      }
   }

   public String getName() {
      return name;
   }

   public SelectionType getParent() {
      return parent;
   }

   public boolean hasOption(SelectionTypeOption option) {
      return options.contains(option);
   }

   /** Whether this type is the type or refines it. */
   public boolean isA(SelectionType type) {
      for (SelectionType t = this; t != null; t = t.parent) {
         if (t == type) {
            return true;
         }
      }
      return false;
   }

   @Override
   public String toString() {
      return name;
   }
}
