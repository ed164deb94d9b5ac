/*
 * Constants naming the "section" table and its columns, including a sort-order column and a FAQ
 * file name; BaseColumns adds _ID.
 */
package net.garrimex.db.faq.tables;

import android.provider.BaseColumns;

public interface SectionTable {
    String TABLE_NAME = "section";
    interface Columns extends BaseColumns {
        String SECTION_ID = "section_id";
        String SECTION_TITLE = "section_title";
        String SECTION_ORDER = "section_order";
        /* faq文件的标识*/
        String FAQ_FILE_NAME = "faq_file_name";
        /**
         * 标识是否存在子小节
         */
        String HAS_SUB_SECTION = "has_sub_section";
    }
}
