// A small stand-in for the LitePal ORM: the base class of the entities.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Inserts the entity, or replaces its row when its id is already set.
     */
    public boolean save() {
        return LitePal.save(this);
    }
}
