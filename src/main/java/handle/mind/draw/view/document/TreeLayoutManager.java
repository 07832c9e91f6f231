package handle.mind.draw.view.document;

import java.util.Map;

import handle.mind.draw.view.document.model.NodeModel;

/**
 * Places the tree from the left: each node's children stand dx to the right of it, stacked dy apart,
 * and the node is centred on the band its subtree takes.
 */
public class TreeLayoutManager {

    private final int dx;
    private final int dy;

    public TreeLayoutManager(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * Places node's subtree in the band starting at top, writing each view's position into its
     * x0/y0 fields; returns the band's height. Views must be measured first.
     */
    int place(NodeModel<String> node, Map<NodeModel<String>, NodeView> views, int left, int top) {
        NodeView v = views.get(node);
        int h = v.getMeasuredHeight();
        int y = top;
        for (NodeModel<String> child : node.getChildNodes()) {
            y += place(child, views, left + v.getMeasuredWidth() + dx, y) + dy;
        }
        int band = node.getChildNodes().isEmpty() ? h : Math.max(h, y - dy - top);
        v.x0 = left;
        v.y0 = top + (band - h) / 2;
        return band;
    }
}
