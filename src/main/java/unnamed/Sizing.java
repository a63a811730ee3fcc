package unnamed;

/** How a widget takes the room its layout gives it along one direction. */
public enum Sizing {
    /** Takes all the room it is given. */
    FILL,
    /** Takes no more than its smallest size. */
    MINIMAL,
    /** Takes the size it asks for. */
    NATURAL
}
