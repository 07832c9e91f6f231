package handle.mind.draw.entity;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node below a document's root. Deeper items point at their parent item through documentItemId.
 */
public class DocumentItem extends LitePalSupport implements Serializable {

    private int id;
    private String secondaryTheme;
    private int documentItemId;

    public int getId() {
        return id;
    }

    public String getSecondaryTheme() {
        return secondaryTheme;
    }

    public void setSecondaryTheme(String secondaryTheme) {
        this.secondaryTheme = secondaryTheme;
    }

    public int getDocumentItemId() {
        return documentItemId;
    }

    public void setDocumentItemId(int documentItemId) {
        this.documentItemId = documentItemId;
    }

    /**
     * The items whose parent item has the id parentId.
     */
    public ArrayList<DocumentItem> getDocumentItems(String parentId) {
        return new ArrayList<>(LitePal.where("documentItemId = ?", parentId).find(DocumentItem.class));
    }
}
