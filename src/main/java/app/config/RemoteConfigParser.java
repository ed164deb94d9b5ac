/*
 * Turns Base64 configuration text into an AppConfig. The text is decoded, decrypted and unzipped,
 * then parsed as a RemoteConfig message. Its XMPP mappings are copied into a domain map and a port
 * map. Failure in any of these steps makes the result null instead of an exception. The flag given
 * to the constructor is passed to AppConfig unchanged, and the source name is always "firebase".
 */
package app.config;

import com.lorvavan.chat.module.api.protocol.LBEBase64;
import com.lorvavan.chat.module.api.protocol.ProtoUtils;
import com.lorvavan.chat.protocol.nano.BackUp;

import androidx.collection.ArrayMap;

import app.config2.AppConfig;
import io.reactivex.functions.Function;

public final class RemoteConfigParser implements Function<Object, Object> {

    public final RemoteConfigFetcher scope;
    public final boolean noSwitch;

    public RemoteConfigParser(RemoteConfigFetcher fetcher, boolean useFirestore) {
        scope = fetcher;
        noSwitch = useFirestore;
    }

    @Override
    public final Object apply(Object value) {
        // noSwitch is copied into a local named useFirestore and given as that AppConfig argument.
        final boolean useFirestore = this.noSwitch;
        String configText = (String) value;
        BackUp.RemoteConfig remoteConfig = null;

        try {
            // This constant is passed straight to decryptAndUnzip as its second argument.
            final double ENCRYPT_VERSION = 8976251.685D;
            byte[] configTextToDecrypt = LBEBase64.decode(configText);
            byte[] decrypt = ProtoUtils.decryptAndUnzip(configTextToDecrypt, ENCRYPT_VERSION);
            remoteConfig = BackUp.RemoteConfig.parseFrom(decrypt);
        } catch (Exception e) {
        }

        // remoteConfig stays null if decoding, decryption or parsing threw, and then null is
        // returned.
        if (remoteConfig != null) {
            ArrayMap<String, String> domainMap = new ArrayMap<>();
            ArrayMap<String, Integer> portMap = new ArrayMap<>();

            BackUp.XmppMap[] xmppDomain = remoteConfig.xmppDomain;
            if (xmppDomain != null) {
                for (BackUp.XmppMap entry : xmppDomain) {
                    // A repeated oldDomain overwrites the earlier entry, so the last one in the
                    // array wins.
                    domainMap.put(entry.oldDomain, entry.newDomain);
                    // Only positive ports are stored. An entry with port 0 maps its domain but
                    // adds no port key, leaving that domain with no port in portMap.
                    if (entry.port > 0) {
                        portMap.put(entry.oldDomain, entry.port);
                    }
                }
            }

            AppConfig config = new AppConfig(
                    remoteConfig.ccUrl, remoteConfig.biUrl,
                    domainMap, portMap,
                    useFirestore, "firebase");
            return config;
        }

        return null;
    }
}
