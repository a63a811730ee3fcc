/*
 * Describes the column-based browser type (nodes of class AbstractColumnBrowser) as a single
 * shared instance, extending the search session type with one boolean setting, expanded mode, and
 * routing generic flag access to browser methods by numeric property id. Each typed flag method
 * asserts a non-null browser and a non-zero id, then switches on the id, and any id without a case
 * here is passed to the superclass so the parent types answer it. The overloads taking FocusPanel,
 * Panel, BaseNode, Widget or ModelContext cast the node to AbstractColumnBrowser and forward to
 * the typed methods, so a node of another class fails with ClassCastException. The expanded-mode
 * setting is built lazily and kept in a static field shared by every caller.
 */
package unnamed;

import com.drarovan.ramona.core.ModelContext;

import java.util.List;

public class ColumnBasedSearchSessionWidget extends SearchSessionWidget {

   /**
    * The shared instance; the expanded-mode setting is created with it as owner.
    */
   public static final ColumnBasedSearchSessionWidget INSTANCE5 = new ColumnBasedSearchSessionWidget();
   /**
    * Null until getExpandedModeProperty first runs; from then on every caller gets the same
    * object.
    */
   private static HorizontalSetting expandedModeParameter = null;
   /**
    * True when assertions are off for this class; then every check below is skipped, including the
    * AssertionUtil.check call itself, because && stops evaluating at the first false operand.
    */
   static final boolean assertionsDisabled = !ColumnBasedSearchSessionWidget.class.desiredAssertionStatus();


   /**
    * Builds the shared instance under its own registration name and id; the protected constructor
    * below lets subtypes register under theirs.
    */
   private ColumnBasedSearchSessionWidget() {
      super("column_based_search_session_widget", 2719);
   }

   protected ColumnBasedSearchSessionWidget(String name, int id) {
      super(name, id);
   }

   @Override
   public void initSuperType() {
      // Makes the search session type the parent, which is where the default branches of the flag
      // switches end up.
      this.setSuperType(SearchSessionWidget.INSTANCE);
   }

   @Override
   protected void collectProperties(List properties) {
      // The parent's properties go in first, so expanded mode is appended after them.
      super.collectProperties(properties);
      this.addProperty(this.getExpandedModeProperty(), properties);
   }

   @Override
   public void initType() {
      super.initType();
   }

   @Override
   public Class getNodeClass() {
      // Every cast in the forwarding overloads below assumes the node is of this class.
      return AbstractColumnBrowser.class;
   }

   @Override
   public String getCategory() {
      return "library";
   }

   /** The fields of the column based session types (their sub types register into it, as {@link #initFields()}). */
   public static final List COLUMN_FIELDS = new java.util.ArrayList();

   /** {@link #COLUMN_FIELDS}, as the clip search type names it. */
   public static final List PROPERTIES = COLUMN_FIELDS;

   /** Collects the fields of the type into {@link #COLUMN_FIELDS}. */
   public void initFields() {
      // COLUMN_FIELDS is a static ArrayList, which keeps duplicates, so each call appends this
      // type's properties once more.
      this.addFields(COLUMN_FIELDS);
   }

   /** Adds the fields of the type to the list, as {@link #collectProperties(List)}. */
   protected void addFields(List fields) {
      // Delegates to collectProperties, so the list receives the parent's properties followed by
      // expanded mode.
      this.collectProperties(fields);
   }

   public void finish() {
      this.finishRegistration();
   }

   /** The class of the browsers of the type, as {@link #getNodeClass()}. */
   public Class getWidgetClass() {
      // Answers the same class as getNodeClass.
      return this.getNodeClass();
   }

   /** The setting that holds a browser's session; each concrete session type has its own. */
   public ComponentSetting getSetting() {
      // Throws on this type; a concrete session type has to override this to have a setting.
      throw new IllegalStateException(this.getName() + " has no session setting");
   }

   public HorizontalSetting getExpandedModeProperty() {
      if(expandedModeParameter == null) {
         // Its id 11472 is the one every flag switch below matches for expanded mode, and its name
         // is the key ExpandableWidget.setExpanded looks up with findProperty.
         expandedModeParameter = new HorizontalSetting("is_in_expanded_mode", 11472, INSTANCE5, false, 394);
      }

      // The value was assigned just above, so with assertions on this check holds on every path.
      if(!assertionsDisabled && !AssertionUtil.check(expandedModeParameter != null)) {
         throw new AssertionError();
      } else {
         return expandedModeParameter;
      }
   }

   /**
    * Writes the stored value directly for the ids it knows; only expanded mode is handled here and
    * everything else goes to the superclass.
    */
   protected void setFlagField(AbstractColumnBrowser browser, int propertyId, boolean value) {
      if(!assertionsDisabled && !AssertionUtil.check(browser != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(propertyId != 0)) {
         throw new AssertionError();
      } else {
         switch(propertyId) {
         case 11472:
            // A raw field write: it skips applyExpanded, so onExpandedChanged and the expanded
            // listeners do not run.
            browser.expanded = value;
            break;
         default:
            super.setFlagField(browser, propertyId, value);
         }

      }
   }

   /**
    * Maps each known id to the browser's getter; for example getFlag(b, 11472) returns
    * b.isExpanded(), while an unlisted id goes to the superclass.
    */
   public boolean getFlag(AbstractColumnBrowser browser, int propertyId) {
      if(!assertionsDisabled && !AssertionUtil.check(browser != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(propertyId != 0)) {
         throw new AssertionError();
      } else {
         boolean result;
         switch(propertyId) {
         case 7600:
            result = browser.getFlag7600();
            break;
         case 7601:
            result = browser.getFlag7601();
            break;
         case 7602:
            result = browser.getFlag7602();
            break;
         case 7624:
            result = browser.getFlag7624();
            break;
         case 7697:
            result = browser.getFlag7697();
            break;
         case 7698:
            result = browser.getFlag7698();
            break;
         case 7721:
            result = browser.getFlag7721();
            break;
         case 11472:
            result = browser.isExpanded();
            break;
         default:
            result = super.getFlag(browser, propertyId);
         }

         return result;
      }
   }

   /**
    * Sets a flag through the browser's public setters, so side effects of those setters apply; ids
    * without a case here go to the superclass.
    */
   public void setFlag(AbstractColumnBrowser browser, int propertyId, boolean value) {
      if(!assertionsDisabled && !AssertionUtil.check(browser != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(propertyId != 0)) {
         throw new AssertionError();
      } else {
         switch(propertyId) {
         case 7600:
            browser.setFlag7600(value);
            break;
         case 7602:
            browser.setFlag7602(value);
            break;
         case 7624:
            browser.setFlag7624(value);
            break;
         case 7697:
            browser.setFlag7697(value);
            break;
         case 7698:
            browser.setFlag7698(value);
            break;
         case 7721:
            browser.setFlag7721(value);
            break;
         case 11472:
            // setExpanded writes through the bound "is_in_expanded_mode" property when one exists,
            // and only applies the value directly when none is bound.
            browser.setExpanded(value);
            break;
         default:
            super.setFlag(browser, propertyId, value);
         }

      }
   }

   /**
    * Applies the value on the browser without the property lookup that setExpanded does.
    */
   public void setFlagInternal(AbstractColumnBrowser browser, int propertyId, boolean value) {
      if(!assertionsDisabled && !AssertionUtil.check(browser != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(propertyId != 0)) {
         throw new AssertionError();
      } else {
         switch(propertyId) {
         case 11472:
            // applyExpanded does nothing when the value equals the current one; otherwise it
            // stores it, calls onExpandedChanged and notifies the expanded listeners.
            browser.applyExpanded(value);
            break;
         default:
            super.setFlagInternal(browser, propertyId, value);
         }

      }
   }

   /**
    * Attaches a listener to the browser's flag by id; for 11472 the listener is kept in
    * ExpandableWidget's static per-browser map.
    */
   public void addFlagListener(AbstractColumnBrowser browser, int propertyId, Listener2 listener) {
      if(!assertionsDisabled && !AssertionUtil.check(browser != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(propertyId != 0)) {
         throw new AssertionError();
      } else {
         switch(propertyId) {
         case 7600:
            browser.addFlag7600Listener(listener);
            break;
         case 7601:
            browser.addFlag7601Listener(listener);
            break;
         case 7602:
            browser.addFlag7602Listener(listener);
            break;
         case 7624:
            browser.addFlag7624Listener(listener);
            break;
         case 7697:
            browser.addFlag7697Listener(listener);
            break;
         case 7698:
            browser.addFlag7698Listener(listener);
            break;
         case 7721:
            browser.addFlag7721Listener(listener);
            break;
         case 11472:
            // Creates the browser's listener group on first use.
            browser.addExpandedListener(listener);
            break;
         default:
            super.addFlagListener(browser, propertyId, listener);
         }

      }
   }

   /**
    * Mirrors addFlagListener id for id, so a listener is removed from the same place it was added.
    */
   public void removeFlagListener(AbstractColumnBrowser browser, int propertyId, Listener2 listener) {
      if(!assertionsDisabled && !AssertionUtil.check(browser != null)) {
         throw new AssertionError();
      } else if(!assertionsDisabled && !AssertionUtil.check(propertyId != 0)) {
         throw new AssertionError();
      } else {
         switch(propertyId) {
         case 7600:
            browser.removeFlag7600Listener(listener);
            break;
         case 7601:
            browser.removeFlag7601Listener(listener);
            break;
         case 7602:
            browser.removeFlag7602Listener(listener);
            break;
         case 7624:
            browser.removeFlag7624Listener(listener);
            break;
         case 7697:
            browser.removeFlag7697Listener(listener);
            break;
         case 7698:
            browser.removeFlag7698Listener(listener);
            break;
         case 7721:
            browser.removeFlag7721Listener(listener);
            break;
         case 11472:
            // When the last expanded listener is removed, the browser's entry is dropped from the
            // shared map.
            browser.removeExpandedListener(listener);
            break;
         default:
            super.removeFlagListener(browser, propertyId, listener);
         }

      }
   }

   @Override
   public void removeFlagListener(FocusPanel node, int propertyId, Listener2 listener) {
      // This overload and those below narrow the node by cast and call the AbstractColumnBrowser
      // version, which holds the assertions and the id switch.
      this.removeFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void addFlagListener(FocusPanel node, int propertyId, Listener2 listener) {
      this.addFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void setFlagInternal(FocusPanel node, int propertyId, boolean value) {
      this.setFlagInternal((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void setFlag(FocusPanel node, int propertyId, boolean value) {
      this.setFlag((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public boolean getFlag(FocusPanel node, int propertyId) {
      return this.getFlag((AbstractColumnBrowser)node, propertyId);
   }

   @Override
   protected void setFlagField(FocusPanel node, int propertyId, boolean value) {
      this.setFlagField((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void removeFlagListener(Panel node, int propertyId, Listener2 listener) {
      this.removeFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void addFlagListener(Panel node, int propertyId, Listener2 listener) {
      this.addFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void setFlagInternal(Panel node, int propertyId, boolean value) {
      this.setFlagInternal((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void setFlag(Panel node, int propertyId, boolean value) {
      this.setFlag((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public boolean getFlag(Panel node, int propertyId) {
      return this.getFlag((AbstractColumnBrowser)node, propertyId);
   }

   @Override
   protected void setFlagField(Panel node, int propertyId, boolean value) {
      this.setFlagField((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void removeFlagListener(BaseNode node, int propertyId, Listener2 listener) {
      // BaseNode overloads: same cast-and-forward pattern.
      this.removeFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void addFlagListener(BaseNode node, int propertyId, Listener2 listener) {
      this.addFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void setFlagInternal(BaseNode node, int propertyId, boolean value) {
      this.setFlagInternal((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void setFlag(BaseNode node, int propertyId, boolean value) {
      this.setFlag((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public boolean getFlag(BaseNode node, int propertyId) {
      return this.getFlag((AbstractColumnBrowser)node, propertyId);
   }

   @Override
   protected void setFlagField(BaseNode node, int propertyId, boolean value) {
      this.setFlagField((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void removeFlagListener(Widget node, int propertyId, Listener2 listener) {
      // Widget overloads: same cast-and-forward pattern.
      this.removeFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void addFlagListener(Widget node, int propertyId, Listener2 listener) {
      this.addFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void setFlagInternal(Widget node, int propertyId, boolean value) {
      this.setFlagInternal((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void setFlag(Widget node, int propertyId, boolean value) {
      this.setFlag((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public boolean getFlag(Widget node, int propertyId) {
      return this.getFlag((AbstractColumnBrowser)node, propertyId);
   }

   @Override
   protected void setFlagField(Widget node, int propertyId, boolean value) {
      this.setFlagField((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void removeFlagListener(ModelContext node, int propertyId, Listener2 listener) {
      // ModelContext overloads: same cast-and-forward pattern, ending this type's flag routing.
      this.removeFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void addFlagListener(ModelContext node, int propertyId, Listener2 listener) {
      this.addFlagListener((AbstractColumnBrowser)node, propertyId, listener);
   }

   @Override
   public void setFlagInternal(ModelContext node, int propertyId, boolean value) {
      this.setFlagInternal((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public void setFlag(ModelContext node, int propertyId, boolean value) {
      this.setFlag((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   protected void setFlagField(ModelContext node, int propertyId, boolean value) {
      this.setFlagField((AbstractColumnBrowser)node, propertyId, value);
   }

   @Override
   public boolean getFlag(ModelContext node, int propertyId) {
      // Forwards to the typed getter, so the switch above decides the answer.
      return this.getFlag((AbstractColumnBrowser)node, propertyId);
   }

}
