/*
 * Template tab kind named tutorial-templates whose root is the session's tutorial templates, with
 * the rest inherited from TemplateTabKindBase.
 */
package unnamed;

class TutorialTemplatesTabKind extends TemplateTabKindBase {
    @Override
    public String getName() {
        return "tutorial-templates";
    }

    public TemplateRoot getTutorialTemplates(TrackFactory factory) {
        return factory.getSession().tutorialTemplates();
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getTutorialTemplates(factory);
    }
}
