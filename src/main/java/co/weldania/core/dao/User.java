/*
 * Holds a chat user as an id, an entityID and a metadata string that contains one JSON object.
 * Each profile getter parses that string into a fresh map through metaMap and reads one key. Each
 * setter parses the string, replaces one key and serializes the whole map back into metadata. A
 * change reaches the database only when the User is stored through its DAO. isMe compares entityID
 * with the current-user setting read from ConfigPreferences.
 */
package co.weldania.core.dao;

import app.prefs.ConfigPreferences;
import co.weldania.core.types.AnchorVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat user. Its profile values live in one JSON object in the METADATA column.
 */
public class User {

    private Long id;
    private String entityID;
    /**
     * May be null or not valid JSON. metaMap treats both cases as an empty map.
     */
    private String metadata;

    public User() {
    }

    public User(Long id, String entityID, String metadata) {
        this.id = id;
        this.entityID = entityID;
        this.metadata = metadata;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** setting under which the login (ConversationService.authenticate) keeps the current user's jid */
    public static final String PREF_CURRENT_ENTITY_ID = "current_user_entity_id";

    /** Whether this is the logged-in user (same jid). */
    public boolean isMe() {
        // A null entityID gives false without reading the setting. If the setting is absent and
        // getString returns null, equals also gives false.
        return entityID != null && entityID.equals(ConfigPreferences.getInstance().getString(PREF_CURRENT_ENTITY_ID));
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    /**
     * A copy of the stored values; changes reach the user only through setMetaMap.
     */
    public Map<String, Object> metaMap() {
        // A new map on every call, so a caller that changes it leaves the user untouched unless
        // the map is passed to setMetaMap.
        Map<String, Object> map = new HashMap<>();
        if (metadata != null) {
            try {
                // On invalid JSON the error is printed and an empty map is returned. A setter that
                // follows would then replace metadata with an object that holds only its one key.
                JSONObject json = new JSONObject(metadata);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value is JSON null are skipped, so they are absent from the map
                    // and from any metadata that a setter writes back.
                    if (!json.isNull(key)) {
                        // Values keep their JSON types, so a nested array stays a JSONArray and a
                        // number stays a Number. getAlbums, getVideos and getGender depend on
                        // this.
                        map.put(key, json.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public void setMetaMap(Map<String, Object> metaMap) {
        // Replaces the whole metadata string, so any key missing from the map is gone afterwards.
        this.metadata = new JSONObject(metaMap).toString();
    }

    public void setMetaString(String key, String value) {
        setMetaValue(key, value);
    }

    /**
     * Read, change, write: each call parses the full JSON and serializes it again, even when only
     * one key changes.
     */
    private void setMetaValue(String key, Object value) {
        Map<String, Object> map = metaMap();
        map.put(key, value);
        setMetaMap(map);
    }

    private String metaString(String key) {
        Object value = metaMap().get(key);
        // Non-string values are converted with toString; for example, a stored number 5 is
        // returned as "5".
        return value == null ? null : value.toString();
    }

    public String getName() {
        return metaString("name");
    }

    public void setName(String name) {
        setMetaString("name", name);
    }

    public String getAvatarURL() {
        return metaString("avatar-url");
    }

    public void setAvatarURL(String avatarURL) {
        setMetaString("avatar-url", avatarURL);
    }

    public Integer getGender() {
        Object value = metaMap().get("gender");
        // Only a JSON number counts; for example, "gender": "1" stored as a string gives null.
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    public void setGender(Integer gender) {
        setMetaValue("gender", gender);
    }

    public String getDateOfBirth() {
        return metaString("date-of-birth");
    }

    public void setDateOfBirth(String dateOfBirth) {
        setMetaString("date-of-birth", dateOfBirth);
    }

    public String getCountryCode() {
        return metaString("country-code");
    }

    public void setCountryCode(String countryCode) {
        setMetaString("country-code", countryCode);
    }

    public void setDeviceCountry(String deviceCountry) {
        setMetaString("device-country", deviceCountry);
    }

    public String getAboutMe() {
        return metaString("about-me");
    }

    public void setAboutMe(String aboutMe) {
        setMetaString("about-me", aboutMe);
    }

    public String getTalent() {
        return metaString("talent");
    }

    public void setTalent(String talent) {
        setMetaString("talent", talent);
    }

    public String getWelcome() {
        return metaString("welcome");
    }

    public void setWelcome(String welcome) {
        setMetaString("welcome", welcome);
    }

    public String getLang() {
        return metaString("lang");
    }

    public void setLang(String lang) {
        setMetaString("lang", lang);
    }

    public List<String> getAlbums() {
        Object value = metaMap().get("albums");
        // Returns null when the key is absent or holds something other than an array.
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        List<String> albums = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString converts elements that are not strings and gives "" for a JSON null, so
            // [1, "a"] becomes ["1", "a"].
            albums.add(array.optString(i));
        }
        return albums;
    }

    public void setAlbums(List<String> albums) {
        // A null list is passed on as a null value rather than stored as an empty array.
        setMetaValue("albums", albums == null ? null : new JSONArray(albums));
    }

    public List<AnchorVideoInfo> getVideos() {
        Object value = metaMap().get("videos");
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        List<AnchorVideoInfo> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Elements that are not JSON objects are skipped. An absent url or checksum becomes
            // null, and an absent price becomes 0 through optInt.
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                videos.add(new AnchorVideoInfo(json.optString("thumbnail-url", null),
                        json.optString("video-url", null), json.optString("check-sum", null),
                        json.optInt("price")));
            }
        }
        return videos;
    }

    public void setVideos(List<AnchorVideoInfo> videos) {
        JSONArray array = null;
        // A null list passes null to setMetaValue, and an empty list stores an empty array.
        if (videos != null) {
            array = new JSONArray();
            for (AnchorVideoInfo video : videos) {
                JSONObject json = new JSONObject();
                try {
                    json.put("thumbnail-url", video.thumbnailUrl);
                    json.put("video-url", video.videoUrl);
                    json.put("check-sum", video.checkSum);
                    json.put("price", video.price);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is added even if a put threw, keeping whichever keys were set before
                // the exception.
                array.put(json);
            }
        }
        setMetaValue("videos", array);
    }
}
