/*
 * Singleton widget type for the accordion filter section. It names the widget class, places it in
 * the library category and maps numeric field ids to the widget's properties. initFields registers
 * the base FIELDS and then appends the filter section setting, whose id 8773 is the one setField
 * and getField use for the widget's source. The WidgetBase-typed accessors cast to the concrete
 * widget and delegate to the typed overloads.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

public class AccordionFilterSectionWidgetType extends WidgetTypeBase {

    public static final AccordionFilterSectionWidgetType INSTANCE = new AccordionFilterSectionWidgetType();

    /**
     * Built lazily by getFilterSection and shared by every use of the type.
     */
    private static ComponentSetting filterSection = null;

    private AccordionFilterSectionWidgetType() {
        super("accordion_filter_section_widget", 2603);
    }

    @Override
    public void initFields() {
        addFields(FIELDS);
    }

    @Override
    protected void addFields(List fields) {
        super.addFields(fields);

        addFields(getFilterSection(), fields);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Class getWidgetClass() {
        return AccordionFilterSectionWidget.class;
    }

    protected AccordionFilterSectionWidget createWidget() {
        return new AccordionFilterSectionWidget();
    }

    @Override
    public String getCategory() {
        return "library";
    }

    public ComponentSetting getFilterSection() {
        if (filterSection == null) {
            // Created on the first call, with INSTANCE as its owning type; later calls return the
            // same setting.
            filterSection = new ComponentSettingImpl("filter_section", 8773,
                INSTANCE, "float_library.filter_section", "filter_section", false,
                264);
        }
        assert Invariants.holds(filterSection != null);
        return filterSection;
    }

    protected void setField(AccordionFilterSectionWidget target, int field, DeviceContext value) {
        assert Invariants.holds(target != null);
        assert Invariants.holds(field != 0);

        switch (field) {
            case 8773:
                // Writes the source field directly. Ids other than 8773 fall through to the base
                // type.
                target.source = ((FilterSource) value);
                return;
        }

        super.setField((WidgetBase) target, field, value);
    }

    // Field ids not handled here are resolved by the base type
    public DeviceContext getField(AccordionFilterSectionWidget target, int field) {
        assert Invariants.holds(target != null);
        assert Invariants.holds(field != 0);

        switch (field) {
            case 7598:
                return target.getTitle();
            case 7605:
                return target.getSortOrder();
            case 7661:
                return target.getColumnCount();
            case 8421:
                return target.getFilterMode();
            case 8773:
                return ((DeviceContext) target.getSource());
        }

        return super.getField((WidgetBase) target, field);
    }

    @Override
    public DeviceContext getField(WidgetBase target, int field) {
        // Passing any other widget type throws ClassCastException from this cast.
        return getField((AccordionFilterSectionWidget) target, field);
    }

    @Override
    protected void setField(WidgetBase target, int field, DeviceContext value) {
        // Same cast-and-delegate path as getField, so only this widget class is accepted.
        setField((AccordionFilterSectionWidget) target, field, value);
    }
}
