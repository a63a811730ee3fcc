/*
 * Predicate accepting widgets whose mapping exists with a non-null target; non-widgets fail the
 * cast.
 */
package unnamed;

class MappingFilter
        implements Predicate2 {
    public boolean matches(Widget widget) {
        return MappingUtil.hasMapping(widget);
    }

    @Override
    public boolean accepts(Object entity) {
        return matches((Widget) entity);
    }

}
