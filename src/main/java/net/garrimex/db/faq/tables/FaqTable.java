/*
 * Names the "faq" SQLite table and its column names as constants, so queries and inserts share one
 * spelling; Columns extends BaseColumns and so also inherits _ID and _COUNT.
 */
package net.garrimex.db.faq.tables;

import android.provider.BaseColumns;

public interface FaqTable {
    String TABLE_NAME = "faq";

    interface Columns extends BaseColumns {

        /* 所属小节的序号 */
        String SECTION_ID = "section_id";

        /* 用于显示的faq标识 */
        String FAQ_DISPLAY_ID = "faq_display_id";

        /* faq的主标识 */
        String FAQ_MAIN_ID = "faq_main_id";

        /* faq内容的标识 */
        String FAQ_CONTENT_ID = "faq_content_id";

        /* faq标题 */
        String FAQ_TITLE = "faq_title";

        /* faq的内容 */
        String FAQ_CONTENT = "faq_content";

        /* 去除html的faq内容 */
        String FAQ_CONTENT_NO_HTML = "faq_content_no_html";

        String IS_HELPFUL = "is_helpful";
    }

}
