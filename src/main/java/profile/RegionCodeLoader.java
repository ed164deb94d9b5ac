/*
 * An RxJava mapping step that ignores its input. It reads every line of the bundled asset
 * regioncode_en.txt as UTF-8 into a list and publishes that list in the static
 * ConversationService.regionCodes.
 */
package profile;

import android.content.Context;
import android.content.res.AssetManager;

import app.codec.ConversationService;

import com.lorvavan.chat.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import io.reactivex.functions.Function;

public final class RegionCodeLoader implements Function<String, String> {
    @Override
    public String apply(String countryCode) throws Exception {
        long startTime = System.currentTimeMillis();

        Context context = App.instance;
        ArrayList<String> regionCodes = new ArrayList<>();
        BufferedReader reader = null;
        try {
            AssetManager assets = context.getAssets();
            InputStream inputStream = assets.open("regioncode_en.txt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            reader = bufferedReader;
            String line;
            while ((line = reader.readLine()) != null) {
                regionCodes.add(line);
            }
        } catch (IOException e) {
            // After a read error, the lines read so far, possibly none, are still published below.
            e.printStackTrace();
        } finally {
            // reader stays null when opening the asset or building the reader failed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }

        ConversationService.regionCodes = regionCodes;
        long endTime = System.currentTimeMillis();
        ConversationService.regionCodes.size();
        // RxJava 2 rejects null results, so an empty string is returned to let the stream go on.
        return "";
    }
}
