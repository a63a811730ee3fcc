package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * The column browser of the clips tab: one column per section of the clip search session (results, folders, devices,
 * modulators, clips).
 */
public class ColumnClipSearchPanel extends AbstractColumnBrowser implements PanelSource {

	public static ColumnClipSearchPanel create(Document document, Preferences data, ViewContext viewContext) {
		ColumnClipSearchPanel browser = new ColumnClipSearchPanel();
		browser.buildLayout(document, data, null);
		return browser;
	}

	protected ColumnClipSearchPanel() {
	}

	@Override
	public BrowserTabKind getCollectionKind() {
		return BrowserTabKind.CLIPS;
	}

	@Override
	public ColumnBasedSearchSessionWidget getWidgetType() {
		return ColumnBasedClipSearchWidget.INSTANCE;
	}
}
