/*
 * Maps each kind of debug type entry to its DWARF tag name string, which getTagName() returns.
 */
package unnamed;

enum DwarfTag
{
	PointerType("DW_TAG_pointer_type"),
	ReferenceType("DW_TAG_reference_type"),
	Member("DW_TAG_member"),
	ArrayType("DW_TAG_array_type"),
	ClassType("DW_TAG_class_type"),
	StructureType("DW_TAG_structure_type"),
	UnionType("DW_TAG_union_type"),
	Enumeration("DW_TAG_enumeration_type");

	private final String tagName;

	DwarfTag(String tagName)
	{
		this.tagName = tagName;
	}

	public String getTagName()
	{
		return tagName;
	}
}
