/*
 * Turns one parsed fastjson entry at a time into a ContentValues row, picking fields out by fixed
 * JSON keys and adding app-wide values from Const, API and UserProfile. Nothing here touches a
 * database. Each result depends only on the arguments and those static values.
 */
package net.garrimex.db.util;

import android.content.ContentValues;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.db.op.tables.OperateFaqTable;
import net.garrimex.db.op.tables.OperateSectionTable;
import net.garrimex.utils.Styles;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds ContentValues rows from parsed JSONObject entries. Only the operate methods use the table
 * constants; the others write literal column names, so renaming a constant does not reach them.
 */
public class ContentValuesUtil {
    /**
     * When hasSubSection is true, the row uses the sectionB* keys and marks has_sub_section YES;
     * otherwise it uses the outer keys and NO. Example: orderNo "3", sectionBOrderNo "7" and a
     * true flag give section_order 7.
     */
    public static ContentValues getSectionValue(JSONObject param, boolean hasSubSection) {
        ContentValues values = new ContentValues();
        String sectionId = param.getString("sectionId");
        String sectionName = param.getString("sectionName");
        String sectionOrderNo = param.getString("orderNo");
        String subSectionId = param.getString("sectionBId");
        String subSectionName = param.getString("sectionBName");
        String subSectionOrderNo = param.getString("sectionBOrderNo");
        values.put("section_id",
                hasSubSection ? subSectionId : sectionId);
        values.put("section_title",
                hasSubSection ? subSectionName : sectionName);
        // The conditional evaluates only one parseInt, so only the chosen order key must hold an
        // integer. A missing key makes getString return null, and parseInt then throws
        // NumberFormatException, as it does for non-numeric text.
        values.put("section_order",
                hasSubSection ? Integer.parseInt(subSectionOrderNo) : Integer.parseInt(sectionOrderNo));
        values.put("has_sub_section",
                hasSubSection ? "YES" : "NO");
        values.put("faq_file_name", Const.FAQ_FILE);
        return values;
    }

    /**
     * section_id takes the sectionBId value, while the sub_section_* columns take the entry's
     * sectionId, sectionName and orderNo.
     */
    public static ContentValues getSubSectionValue(JSONObject param) {
        ContentValues values = new ContentValues();
        String sectionId = param.getString("sectionId");
        String sectionName = param.getString("sectionName");
        String sectionOrderNo = param.getString("orderNo");
        String subSectionId = param.getString("sectionBId");
        values.put("section_id", subSectionId);
        values.put("sub_section_id", sectionId);
        values.put("sub_section_title", sectionName);
        // Throws NumberFormatException if orderNo is missing or not an integer.
        values.put("sub_section_order", Integer.parseInt(sectionOrderNo));
        return values;
    }

    /**
     * The content is stored twice: raw in faq_content, and after Styles.getNoTemplateFaqContent in
     * faq_content_no_html. The key kmMainid must be matched exactly as spelled.
     */
    public static ContentValues getFaqContentValues(String sectionId, JSONObject params) {
        ContentValues values = new ContentValues();
        values.put("faq_main_id", params.getString("kmMainid"));
        values.put("faq_display_id", params.getString("faqId"));
        values.put("faq_content_id", params.getString("kmContentId"));
        values.put("section_id", sectionId);
        values.put("faq_title", params.getString("question"));
        values.put("faq_content", params.getString("content"));
        values.put("faq_content_no_html",
                Styles.getNoTemplateFaqContent(params.getString("content")));
        return values;
    }

    /**
     * uid, app_id and app_server are read from static fields at call time, so the row reflects
     * whichever user and host are set when it is built. rawResp is stored unparsed.
     */
    public static ContentValues getElvaBotContentValues(long timeStamp, String rawResp) {
        ContentValues values = new ContentValues();
        values.put("uid", UserProfile.USER_ID);
        values.put("app_id", Const.APP_ID);
        values.put("app_server", API.HOST_URL);
        values.put("time_stamp", timeStamp);
        values.put("raw_response", rawResp);
        return values;
    }

    public static ContentValues getOperateSectionValue(JSONObject param) {
        ContentValues values = new ContentValues();
        String sectionId = param.getString("sectionId");
        String sectionName = param.getString("sectionName");
        String sectionOrderNo = param.getString("orderNo");
        values.put(OperateSectionTable.Columns.SECTION_ID, sectionId);
        values.put(OperateSectionTable.Columns.SECTION_TITLE, sectionName);
        // Unlike getSectionValue, orderNo is stored as the raw string without parsing, so a
        // non-numeric value does not throw here.
        values.put(OperateSectionTable.Columns.SECTION_ORDER, sectionOrderNo);
        values.put(OperateSectionTable.Columns.OPERATE_FILE_NAME, Const.OP_FILE);
        return values;
    }

    /**
     * Any JSON key that is absent comes back null from getString and is put as a null column
     * value.
     */
    public static ContentValues getOperateFaqValue(String sectionId, JSONObject param) {
        ContentValues values = new ContentValues();
        String kmMainId = param.getString("kmMainid");
        String title = param.getString("question");
        String content = param.getString("content");
        String icon = param.getString("imgUrl");
        String lastUpdateDate = param.getString("lastUpdateDate");
        values.put(OperateFaqTable.Columns.SECTION_ID, sectionId);
        values.put(OperateFaqTable.Columns.FAQ_MAIN_ID, kmMainId);
        values.put(OperateFaqTable.Columns.FAQ_TITLE, title);
        values.put(OperateFaqTable.Columns.FAQ_CONTENT, content);
        values.put(OperateFaqTable.Columns.FAQ_IMG_URL, icon);
        values.put(OperateFaqTable.Columns.FAQ_LAST_UPDATE_DATE, lastUpdateDate);
        return values;
    }
}
