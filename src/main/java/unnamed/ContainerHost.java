package unnamed;

/**
 * A container widget of the dialog toolkit: a popup frame, decorated panel, pill and scroll container at once,
 * that makes copies of itself (as each of these) and hands out its type (as each of their types).
 */
public interface ContainerHost extends PopupFrame, Pill, ScrollContainer, com.drarovan.ramona.core.Model {
    ModelObjectType getModelObjectType();

    com.drarovan.ramona.core.ModelObject cloneModelObject();

    DialogWidgetBase getDialogWidgetType();

    Panel clonePanel();

    PopupFrameType getPopupFrameType();

    PopupFrame clonePopupFrame();

    DecoratedPanelType getDecoratedPanelType();

    DecoratedPanel cloneDecoratedPanel();

    PillType getPillType();

    Pill clonePill();

    ScrollContainerType getScrollContainerType();

    ScrollContainer cloneScrollContainer();

    ContainerWidgetType getContainerWidgetType();

    ContainerWidget cloneContainerWidget();

    WidgetType getWidgetType();

    Widget cloneWidget();

    WidgetGroupType getWidgetGroupType();

    WidgetGroup cloneWidgetGroup();

    com.drarovan.ramona.core.Model cloneModel();

    ModelType getModelType();
}
