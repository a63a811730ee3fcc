package unnamed;

import com.drarovan.windowing_system.InputDevice;

/** Services whose behaviour depends on the platform the program runs on. */
public class ApplicationServices
{
    private static final ApplicationServices instance = new ApplicationServices();

    public static ApplicationServices getInstance()
    {
        return instance;
    }

    /**
     * Gives each insert modifier the keys the platform uses for it: a copy is made while dragging with the option
     * key on macOS and with the control key elsewhere.
     */
    public void configureModifierSlots(ModifierSlots slots, InputDevice source)
    {
        slots.setSlots(InsertModifier.COPY, ModifierKeys.fromMask(PlatformDetector.isMac()
                ? WindowDecoration.ALT : WindowDecoration.CONTROL));
    }

    /** The drop location through which the data source is dropped on the target. */
    public DropLocation createDataSourceDropLocation(DataSource dataSource, DropTarget dropTarget)
    {
        return new DataSourceDropLocation(dataSource, dropTarget);
    }
}
