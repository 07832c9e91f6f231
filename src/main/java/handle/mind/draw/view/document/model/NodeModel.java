package handle.mind.draw.view.document.model;

import java.util.LinkedList;
import java.util.List;

/**
 * A tree node: its value, its parent (null for the root) and its children in order.
 */
public class NodeModel<T> {

    private T value;
    private NodeModel<T> parentNode;
    private final List<NodeModel<T>> childNodes = new LinkedList<>();

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    public void setParentNode(NodeModel<T> parentNode) {
        this.parentNode = parentNode;
    }

    public List<NodeModel<T>> getChildNodes() {
        return childNodes;
    }
}
