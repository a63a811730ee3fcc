package unnamed;

class SortableItemComparator implements ItemComparatorFilter
{
    /**
     * Checks whether this filter can compare the given item.
     *
     * @param item the item to check.
     * @return true if this filter is applicable (can compare any other item applicable to this filter with this one)
     */
    @Override
    public boolean accepts( final ListItem item )
    {
        return item instanceof SortableItem;
    }

    public int compareByKey( final SortableItem a, final SortableItem b )
    {
        final SortKey keyA = a.getSortKey();
        final SortKey keyB = b.getSortKey();
        return keyA.getRank() - keyB.getRank();
    }

    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     *
     * @param o1 the first item to be compared.
     * @param o2 the second item to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the second.
     */
    @Override
    public int compare( final Object o1, final Object o2 )
    {
        return compareByKey( (SortableItem) o1, (SortableItem) o2 );
    }
}
