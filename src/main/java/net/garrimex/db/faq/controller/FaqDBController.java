/*
 * Reads FAQ rows from the shared FAQ database and turns each into a RealFaq or into a list row for
 * display. Every query selects all columns, which getFromCursor needs. Errors are printed and
 * leave an empty list, a partial list or null. This class only reads FAQs and writes the helpful
 * mark; storing them is done by SecDBController.
 */
package net.garrimex.db.faq.controller;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import net.garrimex.db.faq.FaqDBHelper;
import net.garrimex.db.faq.pojo.DisplayFaq;
import net.garrimex.db.faq.pojo.RealFaq;
import net.garrimex.db.faq.tables.FaqTable;

/**
 * Reads FAQs of a section, one FAQ by one of its ids, and records whether an FAQ helped
 * (is_helpful: 0 not evaluated, 1 helpful, 2 not helpful).
 */
public class FaqDBController {
    private static final FaqDBController INSTANCE = new FaqDBController();

    /**
     * Taken once when this singleton is built, which also creates the FaqDBHelper if needed.
     */
    private final FaqDBHelper dbHelper = FaqDBHelper.getInstance();

    private FaqDBController() {
    }

    public static FaqDBController getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the cursor's current row; a missing column makes getColumnIndexOrThrow throw, and the
     * calling query catches it.
     */
    private static RealFaq getFromCursor(Cursor cursor) {
        RealFaq faq = new RealFaq(
                cursor.getString(cursor.getColumnIndexOrThrow(FaqTable.Columns.FAQ_MAIN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(FaqTable.Columns.FAQ_CONTENT_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(FaqTable.Columns.FAQ_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(FaqTable.Columns.FAQ_CONTENT)),
                cursor.getString(cursor.getColumnIndexOrThrow(FaqTable.Columns.FAQ_CONTENT_NO_HTML)));
        faq.setHelpful(cursor.getInt(cursor.getColumnIndexOrThrow(FaqTable.Columns.IS_HELPFUL)));
        return faq;
    }

    public ArrayList<RealFaq> getRealFaqList(String sectionId) {
        ArrayList<RealFaq> list = new ArrayList<>();
        // Sorted by _id, which is the order the FAQs were inserted.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(FaqTable.TABLE_NAME, null,
                FaqTable.Columns.SECTION_ID + " = ?", new String[]{sectionId}, null, null, FaqTable.Columns._ID)) {
            while (cursor.moveToNext()) {
                list.add(getFromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The FAQs of a section as list rows (type 3): main id, content id and title.
     */
    public ArrayList<DisplayFaq> getDisplayFaqList(String sectionId) {
        ArrayList<DisplayFaq> list = new ArrayList<>();
        for (RealFaq faq : getRealFaqList(sectionId)) {
            // Built from the full rows, then reduced to the ids and title.
            list.add(new DisplayFaq(DisplayFaq.FAQ_DISPLAY_QUESTION_LIST, faq.getFaqMainId(), faq.getFaqContentId(), faq.getFaqTitle(), ""));
        }
        return list;
    }

    /**
     * idType 1 looks the FAQ up by main id, 2 by content id, 3 by display id; null when absent.
     */
    public RealFaq getFaqById(int idType, String id) {
        String column;
        switch (idType) {
            case 1:
                column = FaqTable.Columns.FAQ_MAIN_ID;
                break;
            case 2:
                column = FaqTable.Columns.FAQ_CONTENT_ID;
                break;
            // Any idType other than 1 or 2, 0 and 4 included, falls back to the display id.
            default:
                column = FaqTable.Columns.FAQ_DISPLAY_ID;
                break;
        }
        try (Cursor cursor = dbHelper.getReadableDatabase().query(FaqTable.TABLE_NAME, null,
                column + " = ?", new String[]{id}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                return getFromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateHelpfulStatus(String contentId, boolean isHelpful) {
        ContentValues values = new ContentValues();
        // Only 1 or 2 is ever written here, so an evaluated FAQ never returns to 0 through this
        // method.
        values.put(FaqTable.Columns.IS_HELPFUL, isHelpful ? 1 : 2);
        try {
            // Every row with this content id is updated; an unknown id changes nothing.
            dbHelper.getWritableDatabase().update(FaqTable.TABLE_NAME, values,
                    FaqTable.Columns.FAQ_CONTENT_ID + " = ?", new String[]{contentId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
