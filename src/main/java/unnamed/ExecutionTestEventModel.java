package unnamed;

/** An event of an execution test as the model sees it: the port it came in on, its block and its raw data. */
public interface ExecutionTestEventModel {
    int getPortIndex();

    int getBlock();

    byte[] getData();

    int getEventSize();

    int getEventsCount();

    com.drarovan.ramona.core.DeviceContext copyContext();

    Host getHost();

    com.drarovan.ramona.core.ModelContext copyModel();

    ModelType getModelType();
}
