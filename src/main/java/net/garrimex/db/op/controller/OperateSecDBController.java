/*
 * Singleton over the "op_section" table that lists the stored sections, checks whether content
 * from the file named by Const.OP_FILE has been stored, and replaces all stored content from a
 * JSON array. storeOperateFaqs clears the database, inserts each section that has a non-empty
 * "faqs" array, and passes those FAQs to OperateFaqDBController.storeFaqs under the section's
 * "sectionId". All of this runs between beginTransaction and endTransaction, so the changes are
 * committed only if setTransactionSuccessful is reached.
 */
package net.garrimex.db.op.controller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.Const;
import net.garrimex.db.op.OperateDBHelper;
import net.garrimex.db.op.pojo.OperateSection;
import net.garrimex.db.util.ContentValuesUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class OperateSecDBController {
    private final OperateDBHelper dbHelper = OperateDBHelper.getInstance();
    private final OperateFaqDBController faqController = OperateFaqDBController.getInstance();

    private OperateSecDBController() {
    }

    public static OperateSecDBController getInstance() {
        return LazyHolder.INSTANCE;
    }


    /**
     * Only the id and title are read; any other column of the row is ignored.
     */
    private OperateSection getFromCursor(Cursor cursor) {
        OperateSection section = new OperateSection();
        section.setSecId(cursor.getString(cursor.getColumnIndex("section_id")));
        section.setSecTitle(cursor.getString(cursor.getColumnIndex("section_title")));
        return section;
    }

    /**
     * 获得所有运营小节
     *
     * @return 小节List
     */
    public List<OperateSection> getOperateSections() {
        List<OperateSection> sections = new ArrayList<>();
        SQLiteDatabase db;
        Cursor cursor = null;
        OperateSection section;
        try {

            db = dbHelper.getReadableDatabase();
            cursor = db.query(
                    "op_section",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // An empty table gives an empty list, never null.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        section = getFromCursor(cursor);
                        sections.add(section);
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
        return sections;
    }

    /**
     * 根据文件标识判断是否存储了运营内容
     *
     * @return 是否存储成功
     */
    public boolean isOperateStoredSuccessfully() {
        // Matches rows whose operate_file_name equals Const.OP_FILE and reports true when at least
        // one exists.
        String sql = String.format("select * from %s where %s = '%s'",
                "op_section",
                "operate_file_name",
                Const.OP_FILE);
        // Unlike the other methods there is no try/catch here, so a query failure reaches the
        // caller.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }


    /**
     * 清空数据库后，在一个事务中存储所有含有faq的小节及其faq。
     *
     * @param paramList 运营小节的数据
     */
    public void storeOperateFaqs(
            JSONArray paramList) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            //打开事务开始进行事务
            db.beginTransaction();
            //每次进行更新操作的时候，就需要清除指定的表内容，然后进行更新操作
            // Cleared inside the transaction, so a rollback below restores what it removed.
            dbHelper.clearDatabase();
            // Example: entries with faqs [a, b] and [] give one section row and two FAQ rows; an
            // entry with a missing or empty "faqs" array stores neither its section nor anything
            // else.
            for (int i = 0; i < paramList.size(); i++) {
                //获取小节和faq的map
                JSONObject sectionMap = paramList.getJSONObject(i);
                //获取faq列表，必须要有faq才能处理
                JSONArray faqs = sectionMap.getJSONArray("faqs");
                if (faqs != null && faqs.size() > 0) {
                    // insert returns -1 on failure instead of throwing, so the loop goes on and
                    // the transaction can still commit.
                    db.insert("op_section", null, ContentValuesUtil.getOperateSectionValue(sectionMap));
                    //对应的小节处理好了之后再处理faq内容
                    String secId = sectionMap.getString("sectionId");
                    // storeFaqs catches its own errors, so a bad FAQ does not stop the loop or
                    // cancel the transaction.
                    faqController.storeFaqs(secId, faqs);
                }
            }
            // Skipped when anything in the loop throws, so endTransaction then rolls back every
            // change made in this call.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is null if getWritableDatabase threw, and inTransaction is false if
            // beginTransaction failed; in both cases endTransaction must not be called.
            if (db != null && db.inTransaction()) {
                try {
                    //无论执行情况如何都需要执行结束事务操作
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder class whose loading creates the single instance on demand.
     */
    public static final class LazyHolder {
        public static final OperateSecDBController INSTANCE = new OperateSecDBController();

        private LazyHolder() {
        }
    }

}
