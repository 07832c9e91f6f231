/*
 * A TextView with white centred text on a rounded box whose colour marks whether its node has
 * focus. It keeps the NodeModel it shows, so a click handler can get the node back from the view.
 */
package handle.mind.draw.view.document;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import handle.mind.draw.sdk.DensityUtil;
import handle.mind.draw.view.document.model.NodeModel;

/**
 * Shows one node's text on a rounded box; the focused node's box has another colour.
 */
public class NodeView extends TextView {

    private NodeModel<String> treeNode;
    /**
     * Each view owns its own drawable, so changing the colour touches only this node's box.
     */
    private final GradientDrawable bg = new GradientDrawable();
    /** Position set by TreeLayoutManager. */
    int x0, y0;

    public NodeView(Context context) {
        super(context);
        // p is 10 dp, e.g. 28 px at density 2.75, giving 28 px side padding, 14 px top and bottom
        // padding and a 28 px corner radius.
        int p = DensityUtil.dp2px(context, 10);
        setPadding(p, p / 2, p, p / 2);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        bg.setCornerRadius(p);
        setBackground(bg);
        // New views start in the unfocused colour; TreeView sets focus afterwards.
        setNodeFocus(false);
    }

    public NodeModel<String> getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(NodeModel<String> treeNode) {
        this.treeNode = treeNode;
        // Only the text is set here; the text is not refreshed when the node's value changes
        // later, so TreeView sets it again after an edit.
        setText(treeNode.getValue());
    }

    /**
     * Package-private: only TreeView switches focus colours.
     */
    void setNodeFocus(boolean focus) {
        bg.setColor(focus ? 0xFFFF7043 : 0xFF42A5F5);
    }
}
