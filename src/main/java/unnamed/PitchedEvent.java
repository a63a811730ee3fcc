package unnamed;

/** An event that has a key (a note): 0 to 127. */
public interface PitchedEvent {
   /**
    * The key of the event, always in the range 0 to 127.
    */
   int getKey();
}
