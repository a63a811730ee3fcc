/*
 * Upgrade step for float_core.note_occurrence_selection that adds selected_items (603) and cursor
 * (602) to the source data. Selected items are converted through a NoteMarker, and cursor defaults
 * to a constant null.
 */
package unnamed;

import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.TypeId;
import com.drarovan.base.serial.file.UpgradeStep;

public class NoteOccurrenceSelectionFile extends UpgradeStep
{
	@Override
	protected void upgrade(
		SerializedType targetData, SerializedType sourceData)
	{
		FieldId selectedItems = new FieldId("selected_items", 603);
		FieldId cursor = new FieldId("cursor", 602);

		sourceData.addField(selectedItems);
		sourceData.addField(cursor);

		sourceData.addConverter(new NoteMarker(selectedItems));
		sourceData.addConverter(new DefaultingConverter(cursor, new ConstantValue(null)));
	}

	public NoteOccurrenceSelectionFile()
	{
		super(36L, new TypeId[] {new TypeId(169, "float_core.note_occurrence_selection")});
	}
}
