package unnamed;

import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.InvariantFailedException;

public abstract class AccordionFilterWidgetBase extends WidgetBase implements FilterApi {

    protected FilterSource source;

    protected AccordionFilterWidgetBase() {
    }

    protected final void setSource(FilterSource source) {
        assert Invariants.holds(source != null);
        this.source = source;
    }

    public AccordionFilterSectionWidget copy() {
        final Copier copier = new Copier();
        return (AccordionFilterSectionWidget) copier.copy((AccordionFilterSectionWidget)this);
    }

    public AccordionFilterSectionWidgetType getWidgetType() {
        return AccordionFilterSectionWidgetType.INSTANCE;
    }

    public FilterSource getSource() {
        return source;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }
}
