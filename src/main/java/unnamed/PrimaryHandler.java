package unnamed;

/** Handles the payload of a primary event and of its update. */
interface PrimaryHandler {
    /**
     * Both handlers take the same kind of payload, a FocusPayload.
     */
    void primaryHandler(FocusPayload payload);

    void secondaryHandler(FocusPayload payload);
}
