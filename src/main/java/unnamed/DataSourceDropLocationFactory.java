package unnamed;

/**
 * Produces a drop location for a drop operation that is
 * initiated by a {@link DataSource} and received by a {@link DropTarget}.
 */
class DataSourceDropLocationFactory extends DropLocationResolver
{
    /**
     * Creates the factory.
     */
    public DataSourceDropLocationFactory()
    {
    }

    @Override
    protected DropLocation createDropLocation(Widget target, ClipboardContent clipboard)
    {
        if (!(target instanceof DropTarget)) {
            return null;
        }

        final DropTarget dropTarget = (DropTarget) target;
        final DataSource dataSource = (DataSource) clipboard.get(DataSource.class);
        if (dataSource != null && dropTarget.canAccept(dataSource)) {
            return ApplicationServices.getInstance().createDataSourceDropLocation(dataSource, dropTarget);
        }

        return null;
    }
}
