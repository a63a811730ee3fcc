/*
 * Abstract widget that completes ContainerBase set-up with an 80 percent scale.
 */
package unnamed;

public abstract class WidgetBase extends ContainerBase implements ScaledWidget
{
    protected WidgetBase()
    {
    }

    /**
     * Order matters: ready is cleared, defaults applied, then ready set.
     */
    protected final void setupWidget()
    {
        super.initBase();
        this.setupDefaults();
        this.setFlag(true);
        this.setScaleProvider(new EightyPercentScale(this));
    }

}
