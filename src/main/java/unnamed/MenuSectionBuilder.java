package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the sections of a menu of actions (such as the menu of a selection): each section has a title, the target
 * its actions are performed on and the keys of the actions, in order.
 */
public class MenuSectionBuilder {
   /** A section of actions. */
   public static final class Section {
      private final String title;
      private final ActionTarget target;
      private final List<BindingKey> keys;

      Section(String title, ActionTarget target, BindingKey[] keys) {
         this.title = title;
         this.target = target;
         this.keys = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(keys)));
      }

      /** The title, or null for actions added without one. */
      public String getTitle() {
         return title;
      }

      public ActionTarget getTarget() {
         return target;
      }

      public List<BindingKey> getKeys() {
         return keys;
      }
   }

   private final List<Section> sections = new ArrayList<>();

   public void addSection(String title, ActionTarget target, BindingKey... keys) {
      assert Assertions.check(title != null);
      sections.add(new Section(title, target, keys));
   }

   /** Adds the actions in a section of their own without a title. */
   public void addActions(ActionTarget target, BindingKey... keys) {
      sections.add(new Section(null, target, keys));
   }

   public List<Section> getSections() {
      return Collections.unmodifiableList(sections);
   }
}
