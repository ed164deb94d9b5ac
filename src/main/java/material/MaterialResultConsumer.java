package material;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs how many material packages a merge downloaded.
 */
public final class MaterialResultConsumer implements Consumer<Integer> {
    @Override
    public void accept(Integer downloaded) throws Exception {
        Log.d("MaterialManager", "material packages downloaded: " + downloaded);
    }
}
