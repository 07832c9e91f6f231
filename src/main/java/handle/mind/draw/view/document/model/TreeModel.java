/*
 * Wraps one root node, fixed once the model is built; the rest of the tree hangs off it through
 * NodeModel links.
 */
package handle.mind.draw.view.document.model;

public class TreeModel<T> {

    private final NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }
}
