package handle.mind.draw.entity;

import handle.mind.draw.view.document.model.NodeModel;

/**
 * One editor edit for undo and redo. flag2 is the kind (0 insert, 1 edit, 2 delete); flag1 tells a
 * sibling insert (1) from a child insert (2). updateValue is the text an edit swaps back in.
 */
public class DocumentOp {

    private NodeModel<String> models;
    private String updateValue;
    private int flag1;
    private int flag2;

    public DocumentOp(NodeModel<String> models, int flag1, int flag2) {
        this.models = models;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public DocumentOp(NodeModel<String> models, String updateValue, int flag1, int flag2) {
        this(models, flag1, flag2);
        this.updateValue = updateValue;
    }

    public NodeModel<String> getModels() {
        return models;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    public int getFlag1() {
        return flag1;
    }

    public int getFlag2() {
        return flag2;
    }
}
