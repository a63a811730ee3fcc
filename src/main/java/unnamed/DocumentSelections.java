package unnamed;

/** The selections a document keeps for its window: e.g. the channels the editor shows. */
public interface DocumentSelections {
    ChannelSelection editorSelection();
}
