package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** A browser tab of project templates: shown as a template session panel, or as a template column browser. */
abstract class TemplateTabKindBase extends BrowserTabKind {

    @Override
    public Class getDataClass() {
        return TemplateRoot.class;
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        return TemplateSessionPanel.create((TemplateRoot) target, this, null);
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        return TemplateBrowserPanel.create(document, (TemplateRoot) target, this);
    }
}
