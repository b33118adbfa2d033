/*
 * Supplies background item lists to the grid adapter. getPage wraps the materials that
 * MaterialManager returns for the background store type in a BgItemList, along with the context
 * and the requested index. getCount asks BgResourceList for the page size of this loader's type.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;

public final class BgResourceLoader {
    private int type;
    private Context context;

    public BgResourceLoader(Context context) {
        super();
        this.type = 0;
        this.context = context;
    }

    public BgResourceLoader(Context context, int type) {
        super();
        this.type = 0;
        this.context = context;
        this.type = type;
    }

    public final int getCount() {
        return BgResourceList.getPageSize(this.type);
    }

    public final BgItemList getPage(int page) {
        return new BgItemList(this.context, page, org.cyvirix.lib.onlinestore.data.manager.MaterialManager.getMaterials(org.cyvirix.lib.onlinestore.activity.StoreTypes.BACKGROUND));
    }
}
