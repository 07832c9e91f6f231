package handle.mind.draw;

/**
 * View ids DocumentAddActivity looks up, from activity_document_add.xml.
 */
public class ViewIds {
    public static final int topBar = R.id.topbar;
    public static final int treeView = R.id.treeView;
    public static final int ivDocumentAddBack = R.id.ivDocumentAddBack;
    public static final int ivDocumentAddReback = R.id.ivDocumentAddReback;
    public static final int ivInsertSibling = R.id.ivInsertSibling;
    public static final int ivInsertChild = R.id.ivInsertChild;
}
