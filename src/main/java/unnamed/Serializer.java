package unnamed;

/** Something that writes values of a list into a serialized form and reads them back (see {@link FlagListHandler}). */
public interface Serializer {}
