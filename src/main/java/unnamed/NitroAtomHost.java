/*
 * Abstract subclass of Host that adds no members of its own.
 */
package unnamed;

public abstract class NitroAtomHost extends Host {

}
