/*
 * Rx step that, given the materials root folder, syncs the downloaded packages with a new list of
 * categories. It gathers the new package URLs, deletes the packages of old categories whose URL is
 * gone, then downloads the new ones through MaterialManager. The result is a single-value
 * Observable holding the count of downloads that returned true.
 */
package material;

import android.text.TextUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import resource.MaterialManager;

/**
 * Brings the unpacked material packages in line with the new main info: packages only the old
 * categories name are removed, missing packages of the new categories are downloaded. Emits the
 * number of packages downloaded.
 */
public final class MaterialCategoryMerger implements Function<File, ObservableSource<Integer>> {
    public final MaterialManager materialManager;
    public final VCProto.MaterialCategory[] newCategories;
    public final VCProto.MaterialCategory[] oldCategories;

    public MaterialCategoryMerger(MaterialManager materialManager, VCProto.MaterialCategory[] newCategories, VCProto.MaterialCategory[] oldCategories) {
        this.materialManager = materialManager;
        this.newCategories = newCategories;
        this.oldCategories = oldCategories;
    }

    @Override
    public ObservableSource<Integer> apply(File root) throws Exception {
        // Makes sure the root folder exists before packages are removed or added.
        root.mkdirs();
        // LinkedHashSet drops duplicate URLs but keeps the order of the new categories, so each
        // URL is downloaded once and in that order.
        Set<String> newUrls = new LinkedHashSet<>();
        if (newCategories != null) {
            for (VCProto.MaterialCategory category : newCategories) {
                // Null categories and empty URLs are skipped, so they are neither downloaded nor
                // kept safe from deletion.
                if (category != null && !TextUtils.isEmpty(category.packageUrl)) {
                    newUrls.add(category.packageUrl);
                }
            }
        }
        if (oldCategories != null) {
            for (VCProto.MaterialCategory category : oldCategories) {
                // Example: with old {A, B} and new {B, C}, only A is deleted here, and B is left
                // for the loop below.
                if (category != null && !newUrls.contains(category.packageUrl)) {
                    materialManager.delete(category.packageUrl);
                }
            }
        }
        int downloaded = 0;
        for (String url : newUrls) {
            // In that example both B and C are passed to download; only calls that return true are
            // counted, so the emitted number can be below the number of URLs.
            if (materialManager.download(url)) {
                downloaded++;
            }
        }
        return Observable.just(downloaded);
    }
}
