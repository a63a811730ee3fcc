package unnamed;

/**
 * The context of the audio engine that the model's engine components run in (the engine's {@code EngineContext}
 * struct that {@link EngineContextFactory} describes).
 */
public interface EngineContext {
}
