package unnamed;

import com.drarovan.base.io.FileLocation;
import java.util.ArrayList;
import java.util.List;

/**
 * The results of a browser's session with the stepper that chooses one of them and inserts it. The results are the
 * session's items as far as the search narrows them.
 */
public class PageStepperWidget extends Panel {
    private final ControlTarget session;
    private final Stepper stepper;

    public static PageStepperWidget create(ControlTarget session) {
        return new PageStepperWidget(session);
    }

    protected PageStepperWidget(ControlTarget session) {
        this.session = session;
        this.stepper = new Stepper(this::getResults);
        setContent(stepper.getInsertButton());
    }

    public Stepper getStepper() {
        return stepper;
    }

    public IconButton getNextButton() {
        return stepper.getNextButton();
    }

    public void show() {
        setVisible(true);
    }

    /** The session's results as browser items. */
    public List<Item> getResults() {
        List<Item> items = new ArrayList<>();
        if (session instanceof LibrarySession) {
            for (ContentItem content : ((LibrarySession) session).getResults()) {
                items.add(new Item() {
                    @Override
                    public String getName() {
                        return LibrarySession.nameOf(content);
                    }

                    @Override
                    public FileLocation getLocation() {
                        return content.getFile() != null ? new FileLocation(content.getFile()) : null;
                    }
                });
            }
        }
        return items;
    }
}
