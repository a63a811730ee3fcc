/*
 * Template tab kind named normal-templates, whose root is the session's normal templates. Its
 * other behavior comes from TemplateTabKindBase.
 */
package unnamed;

class NormalTemplatesTabKind extends TemplateTabKindBase {
    @Override
    public String getName() {
        return "normal-templates";
    }

    public TemplateRoot getNormalTemplates(TrackFactory factory) {
        return factory.getSession().normalTemplates();
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getNormalTemplates(factory);
    }
}
