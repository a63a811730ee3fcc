package unnamed;

/** A browser item that lists devices; its filter columns narrow them. */
public interface DeviceBrowsingTarget extends ControlTarget {
    /** The column that narrows the devices to a category, null when the item has none. */
    FilterSection getCategoryFilter();

    /** The column that narrows the devices to a kind of device, null when the item has none. */
    FilterSection getDeviceTypeFilter();

    /** The column that narrows the devices to a kind of file, null when the item has none. */
    FilterSection getFileTypeFilter();
}
