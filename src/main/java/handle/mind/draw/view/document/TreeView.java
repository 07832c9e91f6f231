/*
 * Turns a tree of string nodes into child NodeViews, one per node, kept in a map from node to
 * view, and tracks one focused node. Each edit first changes the NodeModel links, then adds or
 * removes the matching views, and ends in refresh(). onMeasure measures every view and lets
 * TreeLayoutManager write the positions into them. onLayout places each view at those positions,
 * and dispatchDraw draws the connecting lines before the nodes. Both a tree model and a layout
 * manager must be set before anything is measured.
 */
package handle.mind.draw.view.document;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import handle.mind.draw.sdk.DensityUtil;
import handle.mind.draw.view.document.model.NodeModel;
import handle.mind.draw.view.document.model.TreeModel;

/**
 * Shows a TreeModel as NodeViews joined by lines and edits it around the focused node, which a tap
 * chooses. Sized to the tree's extent, so it can sit in scroll views.
 */
public class TreeView extends ViewGroup {

    /**
     * Receives the pressed NodeView; getTreeNode() on it gives the node.
     */
    public interface TreeViewItemLongClick {
        void onLongClick(View view);
    }

    /**
     * NodeModel does not override equals or hashCode, so keys match by identity: two nodes with
     * the same text still get separate views.
     */
    private final Map<NodeModel<String>, NodeView> views = new HashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Space left around the whole tree on every side, 20 dp.
     */
    private final int margin;
    private TreeModel<String> treeModel;
    private NodeModel<String> focusNode;
    private TreeLayoutManager treeLayoutManager;
    private TreeViewItemLongClick treeViewItemLongClick;

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = DensityUtil.dp2px(context, 20);
        linePaint.setColor(0xFF90A4AE);
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setTreeLayoutManager(TreeLayoutManager treeLayoutManager) {
        this.treeLayoutManager = treeLayoutManager;
    }

    public void setTreeViewItemLongClick(TreeViewItemLongClick treeViewItemLongClick) {
        this.treeViewItemLongClick = treeViewItemLongClick;
    }

    public TreeModel<String> getTreeModel() {
        return treeModel;
    }

    /**
     * Drops every old view and builds views for the new tree, then focuses the root; the root must
     * not be null.
     */
    public void setTreeModel(TreeModel<String> treeModel) {
        this.treeModel = treeModel;
        removeAllViews();
        views.clear();
        addViews(treeModel.getRootNode());
        setFocusNode(treeModel.getRootNode());
        refresh();
    }

    public NodeModel<String> getCurrentFocusNode() {
        return focusNode;
    }

    /**
     * The new node is appended after the focused node's last sibling, and the focus stays where it
     * was.
     */
    public NodeModel<String> addSiblingNode(String value) {
        NodeModel<String> node = new NodeModel<>(value);
        node.setParentNode(focusNode.getParentNode());
        addNode(node);
        return node;
    }

    /**
     * The new child is appended last under the focused node, and the focus does not move.
     */
    public NodeModel<String> addChildNode(String value) {
        NodeModel<String> node = new NodeModel<>(value);
        node.setParentNode(focusNode);
        addNode(node);
        return node;
    }

    /**
     * Hangs node under its own parentNode (unless already there) and gives it and its subtree views.
     */
    public void addNode(NodeModel<String> node) {
        NodeModel<String> parent = node.getParentNode();
        // The contains check keeps a node that is added back, for example after deleteNode, from
        // being listed twice; it returns at the end of the list, not at its old place.
        if (parent != null && !parent.getChildNodes().contains(node)) {
            parent.getChildNodes().add(node);
        }
        // addViews walks the whole subtree but only creates views that are missing, so a restored
        // subtree gets all its views back.
        addViews(node);
        refresh();
    }

    /**
     * Takes node and its subtree out of the tree; node keeps its parentNode and childNodes so that
     * addNode can put it back. The root stays.
     */
    public void deleteNode(NodeModel<String> node) {
        NodeModel<String> parent = node.getParentNode();
        // The root has no parent, so deleting it does nothing.
        if (parent == null) {
            return;
        }
        parent.getChildNodes().remove(node);
        // Removes the views of the whole subtree while the removed nodes keep their child lists.
        removeViews(node);
        // If the focused node was inside the removed subtree its view is gone now, so the focus
        // moves to the deleted node's parent; this check must come after removeViews.
        if (!views.containsKey(focusNode)) {
            setFocusNode(parent);
        }
        refresh();
    }

    public NodeModel<String> changeNodeValue(NodeModel<String> node, String value) {
        node.setValue(value);
        // v is null when the node is not in the shown tree, e.g. after deleteNode; then only the
        // model changes.
        NodeView v = views.get(node);
        if (v != null) {
            v.setText(value);
        }
        refresh();
        return node;
    }

    public void refresh() {
        // requestLayout runs onMeasure and onLayout again, so positions follow the new sizes;
        // invalidate redraws the lines.
        requestLayout();
        invalidate();
    }

    private void addViews(NodeModel<String> node) {
        // The guard makes addViews safe to call again on a subtree that already has views.
        if (!views.containsKey(node)) {
            NodeView v = new NodeView(getContext());
            v.setTreeNode(node);
            // A tap focuses the node; the long-click handler returns true, so a long press does
            // not also count as a tap.
            v.setOnClickListener(view -> setFocusNode(node));
            v.setOnLongClickListener(view -> {
                if (treeViewItemLongClick != null) {
                    treeViewItemLongClick.onLongClick(view);
                }
                return true;
            });
            views.put(node, v);
            addView(v);
        }
        for (NodeModel<String> child : node.getChildNodes()) {
            addViews(child);
        }
    }

    private void removeViews(NodeModel<String> node) {
        removeView(views.remove(node));
        for (NodeModel<String> child : node.getChildNodes()) {
            removeViews(child);
        }
    }

    private void setFocusNode(NodeModel<String> node) {
        // False on the first call, when focusNode is still null, and after the old focus was
        // deleted; then there is no old view to reset.
        if (views.containsKey(focusNode)) {
            views.get(focusNode).setNodeFocus(false);
        }
        focusNode = node;
        // The node must already have a view, or this throws.
        views.get(node).setNodeFocus(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (treeModel != null && treeLayoutManager != null) {
            // UNSPECIFIED lets each node take the full size of its text with no wrapping, before
            // the placer reads the sizes.
            measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // Height is the root's band plus a margin above and below, e.g. a 300 px band with a
            // 55 px margin gives 410.
            h = treeLayoutManager.place(treeModel.getRootNode(), views, margin, margin) + 2 * margin;
            for (NodeView v : views.values()) {
                // x0 already includes the left margin, so adding one margin after the rightmost
                // edge pads the right side.
                w = Math.max(w, v.x0 + v.getMeasuredWidth() + margin);
            }
        }
        // resolveSize keeps the tree's size under an AT_MOST limit or with no limit, and takes the
        // given size under EXACTLY.
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the positions written during onMeasure; the bounds passed in are not needed.
        for (NodeView v : views.values()) {
            v.layout(v.x0, v.y0, v.x0 + v.getMeasuredWidth(), v.y0 + v.getMeasuredHeight());
        }
    }

    /** Lines from each parent's right edge to its children's left edges, under the nodes. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Every parent-child pair is drawn once, from the parent's side; children without a view
        // are skipped.
        for (NodeView p : views.values()) {
            for (NodeModel<String> child : p.getTreeNode().getChildNodes()) {
                NodeView c = views.get(child);
                if (c != null) {
                    // Vertical centres of both boxes, so each line runs from the middle of the
                    // parent's right edge to the middle of the child's left edge.
                    float y1 = (p.getTop() + p.getBottom()) / 2f, y2 = (c.getTop() + c.getBottom()) / 2f;
                    canvas.drawLine(p.getRight(), y1, c.getLeft(), y2, linePaint);
                }
            }
        }
        // The children are drawn after the lines, so the node boxes cover the line ends.
        super.dispatchDraw(canvas);
    }
}
