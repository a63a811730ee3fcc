/*
 * Declares a Lane subtype that adds no members of its own.
 */
package unnamed;

public interface SignalSink extends Lane {}
