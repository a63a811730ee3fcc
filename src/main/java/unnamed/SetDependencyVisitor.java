/*
 * Dependency visitor over a raw set whose elements are read as Dependency objects; collecting adds
 * each element's target to the collector.
 */
package unnamed;

import java.util.Set;

import com.drarovan.ramona.core.DependencyCollector;
import com.drarovan.ramona.core.DependencyVisitor;

class SetDependencyVisitor extends DependencyVisitor {
        final Set items;
        final DependencyOwner owner;

        SetDependencyVisitor(DependencyOwner dependencyOwner, Set set) {
            owner = dependencyOwner;
            items = set;
        }

        @Override
        protected void collect(DependencyCollector collector) {
            // The cast is unchecked, so an element that is not a Dependency raises
            // ClassCastException during iteration.
            for (Dependency dependency : (Set<Dependency>) items) {
                collector.add(dependency.getTarget());
            }

        }
    }
