/*
 * A collapsible filter section that shows a right-aligned summary of its filter source's selection
 * beside a close button that clears the source. The static create runs init, then finishSetup,
 * then checks readiness. init subscribes to the source so each change rewrites the summary, and
 * destroy unsubscribes. Expanding the section makes its source the target of the source's control
 * target, and collapsing releases it.
 */
package unnamed;

import com.drarovan.base.geom.Alignment;
import java.util.List;

public class AccordionFilterSectionWidget extends AccordionFilterWidgetBase implements FilterSectionApi {

    private TextLabel label = TextLabel.create();
    /**
     * Kept in a field so destroy can remove the very same listener instance that init registered.
     */
    private final Listener2 sourceListener = v -> onSourceChanged();

    public static AccordionFilterSectionWidget create(FilterSource source, Widget owner) {
        AccordionFilterSectionWidget panel = new AccordionFilterSectionWidget();
        panel.init(source, owner);
        panel.finishSetup();
        assert Assertions.check(panel.isReady());
        return panel;
    }

    protected AccordionFilterSectionWidget() {
    }

    protected final void init(FilterSource source, Widget owner) {
        label.setAlignment(Alignment.RIGHT);
        label.setFont(getHost().theme().font());

        // The source is stored first because updateLabel, called at the end, reads it through
        // describeSource.
        setSource(source);
        super.setup(source.getTarget(), owner);
        source.addListener(sourceListener);
        updateLabel();
    }

    @Override
    public void destroy() {
        source.removeListener(sourceListener);
        super.destroy();
    }

    @Override
    protected void buildContent(LinearLayout g) {
        super.buildContent(g);

        g.spanOf(6L);

        final IconButton button = IconButton.create();
        button.setStyle(getHost().styles().get("Icon button"));
        button.setIcon("close.svg");
        button.setBackground(Colors.get());
        button.setForeground(Colors.get());
        button.setOpacity(0.5f);
        // The close action clears the filter source itself, not just this widget's display.
        button.setAction(source::clear);

        final LinearLayout group = LinearLayout.createHorizontalWithSpacing(3);
        group.setWeight(0.5f);
        group.add(label);
        group.add(button);

        final Frame frame = Frame.create(group, 6, 3, -1, -1);
        frame.setPayload(getFocusContext().getPayload());

        addMenuItems(frame.getNode(), source.getOwner());

        g.spanFromZero();
        g.add(frame);
    }

    private void onSourceChanged() {
        updateLabel();
    }

    private void updateLabel() {
        label.setText(describeSource());
    }

    // Joins the names of all selected items, or shows the single selected item
    private String describeSource() {
        // With no value the summary is empty. A list source whose items are named Kick and Snare
        // gives "Kick, Snare".
        if(!source.hasValue()) {
            return "";
        }

        if(source instanceof ListSource) {
            final ListSource listSource = (ListSource) source;
            final StringBuilder builder = new StringBuilder();
            for (final ListItem item : (List<ListItem>) listSource.getItems()) {
                if(builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(item.getName());
            }
            return builder.toString();
        } else {
            // Any source that is not a ListSource is treated as a SingleSource, so another kind
            // throws ClassCastException here.
            final SingleSource singleSource = (SingleSource) source;
            final Item item = singleSource.getItem();

            assert Assertions.check(item != null);
            return item.getName();
        }
    }

    @Override
    protected void onExpandedChanged(boolean activity) {
        super.onExpandedChanged(activity);

        final ControlTarget target = source.target();
        assert Assertions.check(target != null);

        if(target != null) {
            // The target is set active on both expand and collapse.
            target.setActive(true);

            if (expanded) {
                target.setTarget(source);
            } else {
                // The target is released only if it still points at this source, so collapsing
                // does not clear a source that another section has since installed.
                if (target.getTarget() == source) {
                    target.setTarget((FilterSource) null);
                }
            }
        }
    }
}
