/*
 * Base for template arguments; duplicate and clone both return the subclass's copy.
 */
package unnamed;

public abstract class TemplateArg extends Node {
    public abstract TemplateArg copy() ;

    @Override
    public Node duplicate() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
