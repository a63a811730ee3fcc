package unnamed;

import com.drarovan.ramona.core.NavigationTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A menu being built, such as the context menu of a widget: its entries in order (items, actions, toggles, headers,
 * sections, sub menus, toolbar rows) and the widget it was opened for. {@link MenuHost} shows it.
 */
public class FocusListener {
   public enum Kind {
      ITEM, ACTION, TOGGLE, SEPARATOR, HEADER, SECTION, LABEL, ROW, SUB_MENU, NAVIGATION, TOOLBAR
   }

   /** An entry of a menu. */
   public static final class Entry {
      private final Kind kind;
      private final String text;
      private final Runnable action;
      private final Object value;
      private String icon;
      private Object color;

      Entry(Kind kind, String text, Runnable action, Object value) {
         this.kind = kind;
         this.text = text;
         this.action = action;
         this.value = value;
      }

      public Kind getKind() {
         return kind;
      }

      public String getText() {
         return text;
      }

      /** What the entry does when chosen, or null. */
      public Runnable getAction() {
         return action;
      }

      /** The binding key, toggled value, sub menu, navigation target or toolbar of the entry, or null. */
      public Object getValue() {
         return value;
      }

      public String getIcon() {
         return icon;
      }

      /** The label showing the entry's text. */
      public Entry getLabel() {
         return this;
      }

      public Object getColor() {
         return color;
      }

      public void setColor(Object color) {
         this.color = color;
      }

      @Override
      public String toString() {
         return kind + (text != null ? " " + text : "");
      }
   }

   private final Object owner;
   private final List<Entry> entries = new ArrayList<>();

   protected FocusListener(Object owner) {
      this.owner = owner;
   }

   /** A new context menu of the widget. */
   public static FocusListener forWidget(Widget widget) {
      return new FocusListener(widget);
   }

   /** A new sub menu of a menu of the owner. */
   public static FocusListener createSubMenu(Object owner) {
      return new FocusListener(owner);
   }

   /** The widget (or other object) the menu was made for. */
   public Object getOwner() {
      return owner;
   }

   public List<Entry> getEntries() {
      return Collections.unmodifiableList(entries);
   }

   public boolean isEmpty() {
      return entries.isEmpty();
   }

   private Entry add(Entry entry) {
      entries.add(entry);
      return entry;
   }

   /** Separates the entries before from those after; a menu neither starts with a separator nor shows two in a row. */
   public void addSeparator() {
      if (!entries.isEmpty() && entries.get(entries.size() - 1).kind != Kind.SEPARATOR) {
         add(new Entry(Kind.SEPARATOR, null, null, null));
      }
   }

   public Entry addHeader(String text) {
      return add(new Entry(Kind.HEADER, text, null, null));
   }

   public Entry addSection(String title) {
      return add(new Entry(Kind.SECTION, title, null, null));
   }

   /** A section whose title shows the value (a setting it switches, or the mode it is in). */
   public Entry addSection(String title, Object value) {
      return add(new Entry(Kind.SECTION, title, null, value));
   }

   public Entry addLabel(String text) {
      return add(new Entry(Kind.LABEL, text, null, null));
   }

   /** Starts a new row of entries. */
   public void newRow() {
      add(new Entry(Kind.ROW, null, null, null));
   }

   public Entry addItem(String text, Runnable action) {
      return add(new Entry(Kind.ITEM, text, action, null));
   }

   public Entry addIconItem(String icon, String text, String shortcut, Runnable action) {
      final Entry entry = add(new Entry(Kind.ITEM, text, action, shortcut));
      entry.icon = icon;
      return entry;
   }

   /** An entry that toggles the boolean value. */
   public Entry addToggleItem(String text, Object value) {
      return add(new Entry(Kind.TOGGLE, text, null, value));
   }

   public Entry addToggle(String text, Object value) {
      return addToggleItem(text, value);
   }

   /** An entry that performs the action of the key on the target. */
   public Entry addAction(Object target, BindingKey key) {
      final Entry entry = add(new Entry(Kind.ACTION, key.getName(), null, key));
      entry.icon = key.getIcon();
      return entry;
   }

   public void addItems(List<Entry> items) {
      entries.addAll(items);
   }

   public Entry addSubMenu(String text, FocusListener subMenu) {
      return add(new Entry(Kind.SUB_MENU, text, null, subMenu));
   }

   public Entry addNavigationItem(String text, NavigationTarget target) {
      return add(new Entry(Kind.NAVIGATION, text, null, target));
   }

   /** A row holding the toolbar widget; the flags tell whether it is compact, centered and shown at the top. */
   public Entry addToolbarRow(Widget toolbar, boolean compact, boolean centered, boolean atTop) {
      return add(new Entry(Kind.TOOLBAR, null, null, toolbar));
   }
}
