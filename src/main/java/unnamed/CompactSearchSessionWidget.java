/*
 * Describes the compact search session type as one shared instance with a fixed name and numeric
 * id. Its supertype is SearchSessionWidget.INSTANCE, its nodes are CompactBrowser objects and its
 * category is "library". Subclasses pass their own name and id to the protected constructor.
 */
package unnamed;

import java.util.List;

public class CompactSearchSessionWidget extends SearchSessionWidget {

   /**
    * Static fields initialize in declaration order, so PROPERTIES is still null while this
    * instance is being constructed.
    */
   public static final CompactSearchSessionWidget INSTANCE2 = new CompactSearchSessionWidget();

   /** The fields of the compact session types that register into one list (the clip search type). */
   public static final List PROPERTIES = new java.util.ArrayList();

   private CompactSearchSessionWidget() {
      super("compact_search_session_widget", 2774);
   }

   protected CompactSearchSessionWidget(String name, int id) {
      super(name, id);
   }

   @Override
   public void initSuperType() {
      this.setSuperType(SearchSessionWidget.INSTANCE);
   }

   @Override
   protected void collectProperties(List properties) {
      // Adds no properties beyond those the supertype collects.
      super.collectProperties(properties);
   }

   @Override
   public void initType() {
      super.initType();
   }

   @Override
   public Class getNodeClass() {
      return CompactBrowser.class;
   }

   @Override
   public String getCategory() {
      return "library";
   }
}
