/*
 * Table and column names for stored operate FAQ rows. Columns also inherits _ID and _COUNT from
 * BaseColumns.
 */
package net.garrimex.db.op.tables;

import android.provider.BaseColumns;

public interface OperateFaqTable {
    String TABLE_NAME = "op_faq";

    interface Columns extends BaseColumns {
        String SECTION_ID = "section_id";

        String FAQ_MAIN_ID = "faq_main_id";
        String FAQ_TITLE = "faq_title";
        String FAQ_CONTENT = "faq_content";
        String FAQ_IMG_URL = "img_url";
        String FAQ_LAST_UPDATE_DATE = "last_update_date";
    }
}
