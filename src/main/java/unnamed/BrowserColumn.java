/*
 * Links one column's data to the browser that owns it, plus a section toggle built from its
 * collapsibility when that browser accepts the column.
 */
package unnamed;

class BrowserColumn {

	protected BrowserColumn(AbstractColumnBrowser column, ColumnData columnData) {
		this.owner = column;
		this.column = columnData;
		if (column.acceptsColumn(columnData))
			this.sectionMode = column.createBooleanValue(columnData, column.isCollapsible(columnData));
		else
			this.sectionMode = SectionMode.NONE;
	}

	final ColumnData column;
	final SectionToggle sectionMode;
	boolean endsGroup;
	final AbstractColumnBrowser owner;
}
