/*
 * Singleton that reads and writes FAQ rows in the "op_faq" table of the database that
 * OperateDBHelper opens, and turns each cursor row into an OperateFaq through cursorToFaq. getFaq
 * fetches one row by its main id, getOperateFaqsById lists every row of a section, and storeFaqs
 * inserts a JSON array of FAQ objects under one section id. Exceptions are printed and swallowed,
 * so callers get null, an empty or partial list, or a partial insert instead of an exception.
 */
package net.garrimex.db.op.controller;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.garrimex.db.op.OperateDBHelper;
import net.garrimex.db.op.pojo.OperateFaq;
import net.garrimex.db.util.ContentValuesUtil;

import com.alibaba.fastjson.JSONArray;

public class OperateFaqDBController {
    /**
     * Fetched once, when the single instance is built.
     */
    private final OperateDBHelper dbHelper = OperateDBHelper.getInstance();

    private OperateFaqDBController() {
    }

    /**
     * The instance is created when LazyHolder is first loaded, on the first call here, and JVM
     * class initialisation makes that happen once even across threads.
     */
    public static OperateFaqDBController getInstance() {
        return LazyHolder.INSTANCE;
    }


    /**
     * Reads the row the cursor is on by column name, so the caller must already have moved it to a
     * valid row; op_faq must have img_url and last_update_date besides the columns FaqTable names.
     */
    private OperateFaq cursorToFaq(Cursor cursor) {
        OperateFaq operateFaq = new OperateFaq();
        operateFaq.setFaqId(cursor.getString(cursor.getColumnIndex("faq_main_id")));
        operateFaq.setFaqTitle(cursor.getString(cursor.getColumnIndex("faq_title")));
        operateFaq.setFaqContent(cursor.getString(cursor.getColumnIndex("faq_content")));
        operateFaq.setSecId(cursor.getString(cursor.getColumnIndex("section_id")));
        operateFaq.setFaqImageUrl(cursor.getString(cursor.getColumnIndex("img_url")));
        operateFaq.setFaqUpdateDate(cursor.getString(cursor.getColumnIndex("last_update_date")));
        return operateFaq;
    }

    /**
     * 获取faq
     *
     * @param faqId faq的id
     * @return 获取到的OperateFaq
     */
    public synchronized OperateFaq getFaq(String faqId) {
        SQLiteDatabase db;
        Cursor cursor = null;
        OperateFaq faq = null;
        try {

            db = dbHelper.getReadableDatabase();

            cursor = db.query("op_faq",
                    null,
                    "faq_main_id = ?",
                    new String[]{faqId},
                    null,
                    null,
                    null);

            // Only the first matching row is used; with no match faq stays null.
            if (cursor.moveToFirst()) {
                faq = cursorToFaq(cursor);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed on
            // this path too.
            return faq;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception; faq is still null because assigning it is the last step
        // that can throw.
        return faq;

    }

    /**
     * 通过小节的id获取其下面的所有faq.
     *
     * @param secId 小节的id
     * @return 该小节下所有faq
     */
    public ArrayList<OperateFaq> getOperateFaqsById(String secId) {
        ArrayList<OperateFaq> faqs = new ArrayList<>();
        SQLiteDatabase db;
        Cursor cursor = null;
        OperateFaq faq;
        try {

            db = dbHelper.getReadableDatabase();
            cursor = db.query(
                    "op_faq",
                    null,
                    "section_id = ?",
                    new String[]{secId},
                    null,
                    null,
                    null);

            // With no rows the method returns an empty list, never null.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        faq = cursorToFaq(cursor);
                        faqs.add(faq);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // If a row throws partway through, the rows read before it are still returned.
        return faqs;
    }

    /**
     * Inserts each element of paramList as one row tagged with secId, opening no transaction of
     * its own; an element that fails to convert or insert is printed and skipped, and the loop
     * goes on with the next one.
     */
    public void storeFaqs(String secId, JSONArray paramList) {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
            for (int j = 0; j < paramList.size(); j++) {
                try {
                    ContentValues faqValue = ContentValuesUtil.getOperateFaqValue(secId, paramList.getJSONObject(j));
                    // With CONFLICT_IGNORE, a row that breaks a constraint is skipped without an
                    // exception and insertWithOnConflict returns -1.
                    db.insertWithOnConflict("op_faq", null, faqValue, SQLiteDatabase.CONFLICT_IGNORE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holder class whose loading creates the single instance on demand.
     */
    public static final class LazyHolder {
        public static final OperateFaqDBController INSTANCE = new OperateFaqDBController();

        private LazyHolder() {
        }
    }
}
