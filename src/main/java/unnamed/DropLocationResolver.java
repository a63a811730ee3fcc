package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Produces a {@link DropLocation} for a drop operation that is initiated by a {@link ClipboardContent} and received by
 * a {@link Widget}.
 */
public abstract class DropLocationResolver
{
    /**
     * Adds the provider to the known drop location providers.
     *
     * @param provider Provider to add. Not <code>null</code>
     */
    public static void registerProvider(DropLocationResolver provider)
    {
        assert Assert.check(provider != null);
        assert Assert.check(!providers.contains(provider));
        providers.add(provider);
    }

    private static final List providers = new ArrayList();

    static {
        registerProvider(new DataSourceDropLocationFactory());
    }

    public static DropLocation findDropLocation(Widget widget, ClipboardContent clipboardContent)
    {
        for (Object provider : providers) {
            final DropLocation dropLocation = ((DropLocationResolver) provider).createDropLocation(widget, clipboardContent);
            if (dropLocation != null)
                return dropLocation;
        }
        return null;
    }

    /**
     * Tries to create a drop location for the specified widget and content.
     *
     * @param target    Drop target widget that must be able to receive the drop. Not <code>null</code>
     * @param clipboard Content that must be dropped at the specified {@code target}. Not <code>null</code>
     * @return Drop location for the specified target and content or <code>null</code> if no such can 
     * be created
     */
    protected abstract DropLocation createDropLocation(Widget target, ClipboardContent clipboard);
}
