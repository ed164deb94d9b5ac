package app.model.anchor;

import co.weldania.core.dao.User;

import java.util.Map;

/**
 * the anchor user.
 */
public final class AnchorUser extends User {

    /**
     * stores the value in the meta map and writes the map back.
     */
    @Override
    public final void setMetaString(String key, String aString) {
        // Writes the map back through setMetaMap instead of relying on metaMap() returning the
        // stored map.
        Map<String, Object> metaValues = metaMap();
        metaValues.put(key, aString);
        setMetaMap(metaValues);
    }

}
