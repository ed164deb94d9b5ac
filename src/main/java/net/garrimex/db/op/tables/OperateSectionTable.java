package net.garrimex.db.op.tables;

import android.provider.BaseColumns;

/**
 * Names for op_section; getOperateSectionValue fills these four columns through the constants.
 */
public interface OperateSectionTable {
    String TABLE_NAME = "op_section";

    interface Columns extends BaseColumns {

        // section id
        String SECTION_ID = "section_id";
        // operate section's display order
        String SECTION_ORDER = "section_order";
        // section's title
        String SECTION_TITLE = "section_title";
        // name of the operate file the section belongs to
        String OPERATE_FILE_NAME = "operate_file_name";
    }
}
