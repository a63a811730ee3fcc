/*
 * Template tab kind named demo-templates whose root is the session's demo templates. Everything
 * else is inherited from TemplateTabKindBase.
 */
package unnamed;

class DemoTemplatesTabKind extends TemplateTabKindBase {
    @Override
    public String getName() {
        return "demo-templates";
    }

    public TemplateRoot getDemoTemplates(TrackFactory factory) {
        return factory.getSession().demoTemplates();
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getDemoTemplates(factory);
    }
}
