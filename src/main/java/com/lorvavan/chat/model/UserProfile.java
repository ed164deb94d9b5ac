/*
 * Copies the shown fields of a stored User into a parcelable, bindable profile and can build a
 * User back from it. The birthday travels as its "yyyy-MM-dd" text, both to and from User and
 * through a Parcel, and only the user's first video is kept. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.lorvavan.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A user's profile as the screens show it, taken from the stored User.
 */
public class UserProfile extends BaseObservable implements Parcelable {

    private String jid;
    private String name;
    private String avatarUrl;
    private String countryCode;
    private Birthday birthday;
    /**
     * 0 when the User had no gender.
     */
    private int gender;
    private String about;
    private String talent;
    private String welcome;
    private String language;
    private List<String> albums;
    /**
     * Crosses a Parcel through its three string fields only.
     */
    private AnchorVideoInfo video;

    public UserProfile() {
    }

    protected UserProfile(Parcel in) {
        jid = in.readString();
        name = in.readString();
        avatarUrl = in.readString();
        countryCode = in.readString();
        birthday = Birthday.parseFormatedString(in.readString());
        gender = in.readInt();
        about = in.readString();
        talent = in.readString();
        welcome = in.readString();
        language = in.readString();
        albums = in.createStringArrayList();
        // A 1 here means the three video strings follow; 0 means no video was written.
        if (in.readInt() == 1) {
            video = new AnchorVideoInfo();
            video.thumbnailUrl = in.readString();
            video.videoUrl = in.readString();
            video.checkSum = in.readString();
        }
    }

    /** Null for a null user. */
    public static UserProfile convert(User user) {
        if (user == null) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.jid = user.getEntityID();
        profile.name = user.getName();
        profile.avatarUrl = user.getAvatarURL();
        profile.countryCode = user.getCountryCode();
        profile.birthday = Birthday.parseFormatedString(user.getDateOfBirth());
        Integer gender = user.getGender();
        // A null gender becomes 0, so the primitive field never needs a null check.
        profile.gender = gender == null ? 0 : gender;
        profile.about = user.getAboutMe();
        profile.talent = user.getTalent();
        profile.welcome = user.getWelcome();
        profile.language = user.getLang();
        // The albums are copied into a new list, so later changes to the User's list don't reach
        // the profile.
        profile.albums = user.getAlbums() == null ? null : new ArrayList<>(user.getAlbums());
        List<AnchorVideoInfo> videos = user.getVideos();
        // Only the first video is kept, so the others are gone from a User rebuilt by
        // reverseCurrentUer.
        profile.video = videos == null || videos.isEmpty() ? null : videos.get(0);
        return profile;
    }

    /** A User holding this profile's values, the reverse of convert. */
    public User reverseCurrentUer() {
        User user = new User();
        user.setEntityID(jid);
        user.setName(name);
        user.setAvatarURL(avatarUrl);
        user.setCountryCode(countryCode);
        user.setDateOfBirth(birthday == null ? null : birthday.toFormatedString());
        user.setGender(gender);
        user.setAboutMe(about);
        user.setTalent(talent);
        user.setWelcome(welcome);
        user.setLang(language);
        // Unlike convert, this hands the profile's own album list to the User, so both share it.
        user.setAlbums(albums);
        // Without a video, the User's videos are left as a new User has them.
        if (video != null) {
            List<AnchorVideoInfo> videos = new ArrayList<>();
            videos.add(video);
            user.setVideos(videos);
        }
        return user;
    }

    public String getJId() {
        return jid;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Birthday getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getTalent() {
        return talent;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getAlbums() {
        return albums;
    }

    /** The first of the user's videos, or null. */
    public AnchorVideoInfo getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jid);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(countryCode);
        // A null birthday is written as a null string, which the reading side parses back to null.
        dest.writeString(birthday == null ? null : birthday.toFormatedString());
        dest.writeInt(gender);
        dest.writeString(about);
        dest.writeString(talent);
        dest.writeString(welcome);
        dest.writeString(language);
        dest.writeStringList(albums);
        // The flag must come before the video strings, to match the check in the Parcel
        // constructor.
        dest.writeInt(video == null ? 0 : 1);
        if (video != null) {
            dest.writeString(video.thumbnailUrl);
            dest.writeString(video.videoUrl);
            dest.writeString(video.checkSum);
        }
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the reading constructor.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /**
     * A birthday as "yyyy-MM-dd", month 1 to 12.
     */
    public static class Birthday {
        public final int year;
        public final int month;
        public final int day;

        public Birthday(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public String toFormatedString() {
            // Pads to four, two and two digits: Birthday(1990, 7, 3) gives "1990-07-03".
            return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        }

        /** Null for an empty or malformed string. */
        public static Birthday parseFormatedString(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            // Needs exactly three parts, each trimmed before parsing: "1990-7-3" gives year 1990,
            // month 7, day 3. The numbers are not range-checked, so "1990-13-40" also parses.
            String[] parts = text.split("-");
            if (parts.length != 3) {
                return null;
            }
            try {
                return new Birthday(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
