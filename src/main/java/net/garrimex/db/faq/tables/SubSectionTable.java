/*
 * Names the "sub_section" table and its columns; each row links to its parent section through
 * section_id and has its own id, title and sort order.
 */
package net.garrimex.db.faq.tables;

import android.provider.BaseColumns;

public interface SubSectionTable {
    String TABLE_NAME = "sub_section";
    interface Columns extends BaseColumns {

        /**
         * 对应小节的序号.
         */
        String SECTION_ID = "section_id";

        /**
         * 子小节的id.
         */
        String SUB_ID = "sub_section_id";
        /**
         * 子小节标题.
         */
        String SUB_TITLE = "sub_section_title";
        /**
         * 子小节的排序.
         */
        String SUB_ORDER = "sub_section_order";
    }
}
