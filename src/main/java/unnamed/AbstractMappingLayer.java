/*
 * Layer base: final initFrom copies state from a source node, then runs postInitLayer, in that
 * order.
 */
package unnamed;

public abstract class AbstractMappingLayer
        extends MappingLayerSupport
        implements MappingLayerModel {
    protected AbstractMappingLayer() {
    }

    protected final void initFrom(SourceNode copyOf) {
        super.initFrom(copyOf);
        postInitLayer();
    }

}
