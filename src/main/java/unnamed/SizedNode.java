/*
 * Abstract PrintNode subclass that only forwards its precedence to PrintNode.
 */
package unnamed;

abstract class SizedNode extends PrintNode {

    SizedNode(int Precedence) {
        super(Precedence);
    }
}
