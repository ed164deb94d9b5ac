/*
 * Acts as one shared entry point over several database controllers, mostly forwarding calls, while
 * also keeping an in-memory flattened list of FAQs for text search. updateFlatFaqList walks the
 * sections from the section controller and gathers each leaf section's FAQs from the FAQ
 * controller. getAllFaqs builds that list on first use and reuses it afterwards. The two search
 * methods scan the cached list with case-insensitive substring tests. storeFaqList writes new
 * section data and drops the cache, so the next search rebuilds it from the stored data.
 */
package net.garrimex.db;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.db.bot.controller.ElvaDBController;
import net.garrimex.db.faq.controller.FaqDBController;
import net.garrimex.db.faq.controller.SecDBController;
import net.garrimex.db.faq.pojo.DisplayFaq;
import net.garrimex.db.faq.pojo.RealFaq;
import net.garrimex.db.faq.pojo.Section;
import net.garrimex.db.op.controller.OperateFaqDBController;
import net.garrimex.db.op.controller.OperateSecDBController;
import net.garrimex.db.op.pojo.OperateFaq;
import net.garrimex.db.op.pojo.OperateSection;

import com.alibaba.fastjson.JSONArray;

public class GarriMexDBHelper {
    /**
     * Each controller is fetched once, when the single instance is built, and is held for the
     * instance's lifetime.
     */
    private ElvaDBController mElvaDBController = ElvaDBController.getInstance();
    private SecDBController mSecDBController = SecDBController.getInstance();
    private FaqDBController mFaqDBController = FaqDBController.getInstance();
    private OperateSecDBController mOperateSectionController = OperateSecDBController.getInstance();
    private OperateFaqDBController mOperateFaqController = OperateFaqDBController.getInstance();

    /**
     * Cached search list. It is null until the first search and again after storeFaqList, and
     * getAllFaqs rebuilds it whenever it is null or empty.
     */
    private ArrayList<RealFaq> flatRealFaqList;

    private GarriMexDBHelper() {

    }

    public static GarriMexDBHelper getInstance() {
        return GarriMexDBHelper.LazyHolder.INSTANCE;
    }

    /**
     * The instance is created when LazyHolder is first touched, and JVM class initialisation makes
     * that happen only once, even across threads.
     */
    public static class LazyHolder {
        public static final GarriMexDBHelper INSTANCE = new GarriMexDBHelper();

        private LazyHolder() {
        }
    }

    public void updateFlatFaqList() {
        ArrayList<RealFaq> flatRealFaqList = new ArrayList<RealFaq>();
        List<DisplayFaq> displaySecList = getAllSections();

        ArrayList<RealFaq> realFaqList;

        for (DisplayFaq displayFaq : displaySecList) {
            // A section with subsections contributes only its subsections' FAQs, not FAQs listed
            // directly under its own id; a section without subsections contributes its own FAQs.
            if (displayFaq.isHasSubSection()) {
                for (DisplayFaq separateFaq : getSubSections(displayFaq.getId())) {
                    realFaqList = getRealFaqList(separateFaq.getId());
                    flatRealFaqList.addAll(realFaqList);
                }
            } else {
                realFaqList = getRealFaqList(displayFaq.getId());
                flatRealFaqList.addAll(realFaqList);
            }
        }
        // The local list is built in full before being copied into the field, so the field is
        // replaced in one assignment rather than grown step by step.
        this.flatRealFaqList = new ArrayList<>(flatRealFaqList);
    }

    private ArrayList<RealFaq> getRealFaqList(String sectionId) {
        return mFaqDBController.getRealFaqList(sectionId);
    }

    private synchronized ArrayList<RealFaq> getAllFaqs() {
        ArrayList<RealFaq> allFaqs;
        // An empty list counts as not built, so when no FAQs are stored, every search triggers
        // another full rebuild from the database.
        if (flatRealFaqList == null || flatRealFaqList.size() == 0) {
            updateFlatFaqList();
            allFaqs = flatRealFaqList;
        } else {

            allFaqs = flatRealFaqList;
            // Reused objects still carry search terms from the previous query, so they are cleared
            // before this search adds its own.
            for (RealFaq realFaq : allFaqs) {
                realFaq.clearSearchTerms();
            }

        }
        return allFaqs;
    }

    /**
     * Get all faq match
     */
    public ArrayList<DisplayFaq> getMatchedFaqList(String search_term) {
        ArrayList<RealFaq> allFaqs = getAllFaqs();

        ArrayList<DisplayFaq> highAccuracyList = new ArrayList<>();
        ArrayList<DisplayFaq> lowAccuracyList = new ArrayList<>();
        for (RealFaq realFaq : allFaqs) {
            // Matching is a case-insensitive substring test, and search_term must not be null.
            // Title matches rank high, and only FAQs whose title misses are checked against their
            // HTML-free content.
            if (realFaq.getFaqTitle().toLowerCase().contains(search_term.toLowerCase())) {
                realFaq.updateSearchTerm(search_term);
                DisplayFaq displayFaq = new DisplayFaq(DisplayFaq.FAQ_DISPLAY_SEARCH,
                        realFaq.getFaqMainId(), realFaq.getFaqContentId(), realFaq.getFaqTitle(), search_term);
                highAccuracyList.add(displayFaq);
            } else if (realFaq.getFaqNoHtmlContent().toLowerCase().contains(search_term.toLowerCase())) {
                realFaq.updateSearchTerm(search_term);
                DisplayFaq displayFaq = new DisplayFaq(DisplayFaq.FAQ_DISPLAY_SEARCH,
                        realFaq.getFaqMainId(), realFaq.getFaqContentId(), realFaq.getFaqTitle(), search_term);
                lowAccuracyList.add(displayFaq);
            }
        }

        ArrayList<DisplayFaq> newDisplayList = new ArrayList<>();
        newDisplayList.addAll(lowAccuracyList);
        // High-accuracy results are inserted at the front, so all title matches come before
        // content matches, and each group keeps the cached list's order. For example, searching
        // "pay" when A is titled "Payment" and B mentions pay only in its body gives [A, B].
        newDisplayList.addAll(0, highAccuracyList);

        return newDisplayList;
    }

    /**
     * Looks at titles only and stops once three matches are collected, so at most three entries
     * are returned.
     */
    public ArrayList<DisplayFaq> getMatchedFaqListForAlert(String search_term) {
        ArrayList<RealFaq> allFaqs = getAllFaqs();

        ArrayList<DisplayFaq> displayFaqArrayList = new ArrayList<>();
        for (RealFaq realFaq : allFaqs) {
            if (realFaq.getFaqTitle().toLowerCase().contains(search_term.toLowerCase())) {
                realFaq.updateSearchTerm(search_term);
                DisplayFaq displayFaq = new DisplayFaq(DisplayFaq.FAQ_DISPLAY_SEARCH,
                        realFaq.getFaqMainId(), realFaq.getFaqContentId(), realFaq.getFaqTitle(), search_term);
                displayFaqArrayList.add(displayFaq);
                if (displayFaqArrayList.size() >= 3) break;
            }
        }
        return displayFaqArrayList;
    }

    public synchronized void storeFaqList(JSONArray data) {
        mSecDBController.storeSections(data);
        // Clearing the cache under the same lock as getAllFaqs makes the next search rebuild from
        // the newly stored sections.
        flatRealFaqList = null;
    }

    public boolean isFaqStoredSuccessfully() {
        return mSecDBController.isFaqStoredSuccessfully();
    }

    public void afterFaqEvaluated(String contentId, boolean isGood) {
        mFaqDBController.updateHelpfulStatus(contentId, isGood);
    }

    public Section getSection(String mainId) {
        return mSecDBController.getSection(mainId);
    }

    public List<DisplayFaq> getAllSections() {
        return mSecDBController.getAllSections();
    }

    public Section getSubSection(String mainId) {
        return mSecDBController.getSubSection(mainId);
    }

    public List<DisplayFaq> getSubSections(String mainId) {
        return mSecDBController.getSubSectionsById(mainId);
    }

    public RealFaq getFaqByMainId(String mainId) {
        return mFaqDBController.getFaqById(1, mainId);
    }

    public RealFaq getFaqByContentId(String contentId) {
        return mFaqDBController.getFaqById(2, contentId);
    }

    public ArrayList<DisplayFaq> getDisplayFaqList(String mainId) {
        return mFaqDBController.getDisplayFaqList(mainId);
    }

    public RealFaq getFaqByDisplayId(String displayId) {
        return mFaqDBController.getFaqById(3, displayId);
    }

    public void storeElvaMsg(long botNo, String botMsg) {
        mElvaDBController.storeElvaBotMsg(botNo, botMsg);
    }

    public JSONArray getElvaMsgArray() {
        return mElvaDBController.getElvaMsgArray();
    }

    public void clearElvaMsg() {
        mElvaDBController.clearElvaMsg();
    }

    public OperateFaq getOperateFaq(String faqId) {
        return mOperateFaqController.getFaq(faqId);
    }

    public List<OperateFaq> getOperateFaqsById(String sectionId) {
        return mOperateFaqController.getOperateFaqsById(sectionId);
    }

    public List<OperateSection> getOperateSectionList() {
        return mOperateSectionController.getOperateSections();
    }

    public void storeOperateFaqs(JSONArray data) {
        mOperateSectionController.storeOperateFaqs(data);
    }

    public boolean isOperateStoredSuccessfully() {
        return mOperateSectionController.isOperateStoredSuccessfully();
    }
}
