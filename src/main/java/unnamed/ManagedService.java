/*
 * A service controlled through its start and stop calls.
 */
package unnamed;

public interface ManagedService {
    void start();

    void stop();
}
