/*
 * Writes the parsed FAQ file into the shared FAQ database and reads sections and sub-sections back
 * as Section objects or list rows. Storing is all-or-nothing: the three tables are emptied and
 * refilled inside one transaction, so a failure part way through keeps the old content. Reads look
 * up one row by id or list rows by their order column. Any database error is printed and yields
 * null, false or the rows read so far.
 */
package net.garrimex.db.faq.controller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.garrimex.common.Const;
import net.garrimex.db.faq.FaqDBHelper;
import net.garrimex.db.faq.pojo.DisplayFaq;
import net.garrimex.db.faq.pojo.Section;
import net.garrimex.db.faq.tables.FaqTable;
import net.garrimex.db.faq.tables.SectionTable;
import net.garrimex.db.faq.tables.SubSectionTable;
import net.garrimex.db.util.ContentValuesUtil;

/**
 * Stores the FAQ file's sections with their FAQs, and reads sections and sub-sections back.
 * A section entry with a "sectionBId" is a sub-section: the sectionB* keys name its parent.
 */
public class SecDBController {
    private static final SecDBController INSTANCE = new SecDBController();

    private final FaqDBHelper dbHelper = FaqDBHelper.getInstance();

    private SecDBController() {
    }

    public static SecDBController getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces everything stored with the given sections and their "faqs", in one transaction.
     */
    public void storeSections(JSONArray sections) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // All three tables are emptied first, so the given sections replace what was stored
            // rather than adding to it.
            db.delete(SectionTable.TABLE_NAME, null, null);
            db.delete(SubSectionTable.TABLE_NAME, null, null);
            db.delete(FaqTable.TABLE_NAME, null, null);
            // Holds the parent ids already written, so a parent shared by several sub-section
            // entries gets only one section row. Example: entries A and B with sectionBId P and an
            // entry C without one give section rows P and C and sub-section rows A and B.
            Set<String> storedParents = new HashSet<>();
            for (int i = 0; i < sections.size(); i++) {
                JSONObject sectionMap = sections.getJSONObject(i);
                String parentId = sectionMap.getString("sectionBId");
                boolean hasSubSection = !TextUtils.isEmpty(parentId);
                if (hasSubSection) {
                    if (storedParents.add(parentId)) {
                        // The parent row is built, with the flag true, from the first sub-section
                        // entry that names this parent; later entries for the same parent skip
                        // this insert.
                        db.insert(SectionTable.TABLE_NAME, null, ContentValuesUtil.getSectionValue(sectionMap, true));
                    }
                    db.insert(SubSectionTable.TABLE_NAME, null, ContentValuesUtil.getSubSectionValue(sectionMap));
                } else {
                    db.insert(SectionTable.TABLE_NAME, null, ContentValuesUtil.getSectionValue(sectionMap, false));
                }
                // FAQs are filed under the entry's own sectionId, whether it is a section entry or
                // a sub-section entry; an entry with no "faqs" array adds none.
                String sectionId = sectionMap.getString("sectionId");
                JSONArray faqs = sectionMap.getJSONArray("faqs");
                if (faqs != null) {
                    for (int j = 0; j < faqs.size(); j++) {
                        db.insert(FaqTable.TABLE_NAME, null, ContentValuesUtil.getFaqContentValues(sectionId, faqs.getJSONObject(j)));
                    }
                }
            }
            // Reached only if every insert succeeded; without it, endTransaction rolls back and
            // the old content stays.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is null if opening failed, and no transaction is open if beginTransaction failed;
            // ending only an open transaction avoids a second error here.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * True when sections of the current FAQ file (Const.FAQ_FILE) are stored.
     */
    public boolean isFaqStoredSuccessfully() {
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SectionTable.TABLE_NAME, null,
                SectionTable.Columns.FAQ_FILE_NAME + " = ?", new String[]{Const.FAQ_FILE}, null, null, null)) {
            // Rows stored under another file name don't count, and an error also reads as false.
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Section getSection(String sectionId) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SectionTable.TABLE_NAME, null,
                SectionTable.Columns.SECTION_ID + " = ?", new String[]{sectionId}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                Section section = new Section();
                section.setSecId(cursor.getString(cursor.getColumnIndexOrThrow(SectionTable.Columns.SECTION_ID)));
                section.setSecTitle(cursor.getString(cursor.getColumnIndexOrThrow(SectionTable.Columns.SECTION_TITLE)));
                // Only the exact text "YES" means the section has sub-sections; null or any other
                // value gives false.
                section.setHasSubSection("YES".equals(cursor.getString(cursor.getColumnIndexOrThrow(SectionTable.Columns.HAS_SUB_SECTION))));
                return section;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The top sections in their order, as list rows (type 1).
     */
    public List<DisplayFaq> getAllSections() {
        List<DisplayFaq> list = new ArrayList<>();
        // Lists every row of the section table, top-level sections and parents written for
        // sub-sections alike, ordered by section_order. Sub-sections live in their own table, so
        // they are not included.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SectionTable.TABLE_NAME, null,
                null, null, null, null, SectionTable.Columns.SECTION_ORDER)) {
            while (cursor.moveToNext()) {
                DisplayFaq displayFaq = new DisplayFaq(DisplayFaq.FAQ_DISPLAY_SECTION,
                        cursor.getString(cursor.getColumnIndexOrThrow(SectionTable.Columns.SECTION_ID)), "",
                        cursor.getString(cursor.getColumnIndexOrThrow(SectionTable.Columns.SECTION_TITLE)), "");
                displayFaq.setHasSubSection("YES".equals(cursor.getString(cursor.getColumnIndexOrThrow(SectionTable.Columns.HAS_SUB_SECTION))));
                list.add(displayFaq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public Section getSubSection(String subSectionId) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SubSectionTable.TABLE_NAME, null,
                SubSectionTable.Columns.SUB_ID + " = ?", new String[]{subSectionId}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                Section section = new Section();
                section.setSecId(cursor.getString(cursor.getColumnIndexOrThrow(SubSectionTable.Columns.SUB_ID)));
                section.setSecTitle(cursor.getString(cursor.getColumnIndexOrThrow(SubSectionTable.Columns.SUB_TITLE)));
                // Only the id and title are filled; hasSubSection keeps the Section default.
                return section;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The sub-sections of a section in their order, as list rows (type 2).
     */
    public List<DisplayFaq> getSubSectionsById(String sectionId) {
        List<DisplayFaq> list = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SubSectionTable.TABLE_NAME, null,
                SubSectionTable.Columns.SECTION_ID + " = ?", new String[]{sectionId}, null, null, SubSectionTable.Columns.SUB_ORDER)) {
            while (cursor.moveToNext()) {
                list.add(new DisplayFaq(DisplayFaq.FAQ_DISPLAY_SUB_SECTION,
                        cursor.getString(cursor.getColumnIndexOrThrow(SubSectionTable.Columns.SUB_ID)), "",
                        cursor.getString(cursor.getColumnIndexOrThrow(SubSectionTable.Columns.SUB_TITLE)), ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
