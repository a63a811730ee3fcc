/*
 * Declares a consumer that takes a whole raw collection in one call.
 */
package unnamed;

import java.util.Collection;

public interface CollectionConsumer extends ConsumerBase {
    void accept(Collection collection);
}
