package unnamed;

/**
 * What a port of a component carries: audio, events, or a value.
 */
public enum ValueKind
{
	AUDIO,
	EVENT,
	VALUE
}
