package unnamed;

/** Components on top of each other, of which one (the active one) is shown. */
public class StackPanel extends UiComponent {
    private int activeIndex = -1;

    protected StackPanel() {
    }

    public static StackPanel create() {
        return new StackPanel();
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    /** Shows the component at the index and hides the others. */
    public void setActiveIndex(int index) {
        activeIndex = index;
        for (int i = 0; i < getChildren().size(); i++) {
            if (getChildren().get(i) instanceof Panel) {
                ((Panel) getChildren().get(i)).setVisible(i == index);
            }
        }
    }

    /** The component shown, or null. */
    public Widget getActive() {
        return activeIndex >= 0 && activeIndex < getChildren().size() ? getChildren().get(activeIndex) : null;
    }
}
