package unnamed;

public interface ParameterHost extends BaseHost {
   void register(Class type);

   ControlTarget lookup(Class type);

   void link(ParameterHost other, boolean flag);

   Object getOwner();

   void setOwner(Object owner);

   /** The number of targets (rows) the host holds. */
   int size();

   /** The targets, in the order registered. */
   java.util.List getTargets();

   /** The index of the current target, as a value views follow. */
   ValueSource getContent();

   /** The results of the current target, as a value holding their list. */
   ValueSource getKinds();

   /** What is shown where there are no results. */
   StringValueTarget getTitle();

   /** Chooses the next result of the current target. */
   void getNext();

   /** Chooses the previous result of the current target. */
   void getPrevious();

   /** Hands the item chosen in a row to what the host inserts into; false where it has nothing to insert into. */
   boolean insert(Item item);
}
