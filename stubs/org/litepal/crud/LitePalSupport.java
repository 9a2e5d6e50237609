// Stand-in for LitePal (not served): a model stored in the app's SQLite database by LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Lacks LitePal's isSaved, saveOrUpdate and updateAll.
 */
public class LitePalSupport {
    /**
     * Row id; 0 until the object is saved or when it was read back with find().
     */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts the object (or updates its row when it was saved before).
     */
    public boolean save() {
        return LitePal.store(this);
    }

    public int delete() {
        return LitePal.remove(this);
    }

    /**
     * Used by LitePal to set the row id.
     */
    public static void setBaseObjId(LitePalSupport model, long id) {
        model.baseObjId = id;
    }
}
