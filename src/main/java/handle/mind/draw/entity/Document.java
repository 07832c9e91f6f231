/*
 * Stores one mind map through LitePal: a title, a time string, the root text and a flag. Its
 * first-level items are kept in a list. It is also Serializable, so it can be passed whole between
 * screens.
 */
package handle.mind.draw.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A mind map: its root text (mainTheme) and the top-level items under it. flag 0 marks a read-only
 * sample.
 */
public class Document extends LitePalSupport implements Serializable {

    /**
     * Only read here; LitePal assigns the row id when the object is saved.
     */
    private int id;
    private String title;
    private String time;
    private String mainTheme;
    /**
     * An int defaults to 0, so a new Document counts as a read-only sample until setFlag gives
     * another value.
     */
    private int flag;
    /**
     * Starts as an empty list, so the getter never returns null on a new object; it returns the
     * live list, not a copy.
     */
    private ArrayList<DocumentItem> documentItems = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMainTheme() {
        return mainTheme;
    }

    public void setMainTheme(String mainTheme) {
        this.mainTheme = mainTheme;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public ArrayList<DocumentItem> getDocumentItems() {
        return documentItems;
    }
}
