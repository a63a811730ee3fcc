package unnamed;

import java.util.function.Function;

/** Shows the details of a package, made by a factory when the package changes, or a placeholder for none. */
public class DetailPanel extends UiComponent {
    private final ObjectProperty pack = new ObjectProperty();
    private Function<Object, Widget> contentFactory;
    private Widget placeholder;

    protected DetailPanel() {
        pack.addListener(event -> update());
    }

    public static DetailPanel create() {
        return new DetailPanel();
    }

    public ObjectProperty packageProperty() {
        return pack;
    }

    public void setContentFactory(Function<Object, Widget> contentFactory) {
        this.contentFactory = contentFactory;
        update();
    }

    public void setPlaceholder(Widget placeholder) {
        this.placeholder = placeholder;
        update();
    }

    private void update() {
        setContent(pack.getValue() != null && contentFactory != null ? contentFactory.apply(pack.getValue()) : placeholder);
    }
}
