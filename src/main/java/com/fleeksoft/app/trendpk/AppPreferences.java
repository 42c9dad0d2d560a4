/*
 * Offers typed getters and setters over encrypted key-value storage: writes go through the
 * putEncrypted* methods and reads through the inherited get* methods. Category selections are kept
 * as one comma-joined string per key, and each add or remove reads the whole list, edits it and
 * writes it back. It also picks the stream closest to the stored video quality.
 */
package com.fleeksoft.app.trendpk;

import android.content.Context;
import android.text.TextUtils;

import com.fleeksoft.app.trendpk.core.EncryptedPreferences;
import com.fleeksoft.app.trendpk.helper.YoutubeExtractor.YtFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPreferences extends EncryptedPreferences {


    public AppPreferences(Context context) {
        super(context);
    }


    /**
     * Expects files sorted by ascending itag. It returns an exact match, otherwise the entry just
     * below the first larger itag. With desired 100 and itags 18,22,137, index 2 is larger, so 22
     * is returned. If the first itag is already larger, the first file is returned.
     */
    public YtFile findClosestQuality(List<YtFile> files) {
        int desiredQ = getVideoQuality();
        for (int i = 0; i < files.size(); i++) {
            int itag = files.get(i).getItag();
            if (itag == desiredQ) {
                return files.get(i);
            } else if (itag > desiredQ) {
                return files.get((i == 0) ? 0 : (i - 1));
            }
        }

        // An empty list yields a placeholder file with itag 360 and no URL instead of null.
        if (files.size() < 1) {
            YtFile file = new YtFile();
            file.setItag(360);
            file.setUrl(null);
            return file;
        } else {
            // Reached when every itag is below the desired one: the highest is the closest.
            return files.get(files.size() - 1);
        }


    }


    public void setIntroShown(boolean shown) {
        putEncryptedBoolean("is_intro_shown", shown);
    }

    public boolean isIntroShown() {
        return getBoolean("is_intro_shown", false);
    }

    /**
     * An empty stored value reads back as a single "" entry, which is dropped here before
     * appending. No duplicate check is made, so the same id can be stored twice.
     */
    public void addNewsCategory(String id) {
        List<String> ids = getNewsCategories();
        if (ids.size() > 0 && TextUtils.isEmpty(ids.get(0))) {
            ids.remove(0);
        }
        ids.add(id);
        saveNewsCategories(ids);
    }

    /**
     * Only the first matching occurrence is removed.
     */
    public void removeNewsCategory(String id) {
        List<String> cats = getNewsCategories();
        for (int i = 0; i < cats.size(); i++) {
            if (cats.get(i).equals(id)) {
                cats.remove(i);
                break;
            }
        }
        saveNewsCategories(cats);
    }


    public boolean hasNewsCategory(String id) {
        List<String> cats = getNewsCategories();
        for (String cat : cats) {
            if (cat.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getNewsCategories() {
        List<String> ids = new ArrayList<>();
        // "".split(",") gives [""], and TextUtils.isDigitsOnly("") is true, so an empty store
        // passes the check below as one empty entry.
        List<String> temp = Arrays.asList(getString("selectd_news_cat", "").split(","));
        // A single non-numeric entry is discarded: "abc" gives [] while "5" gives ["5"]. Lists
        // with several entries are not checked, so "a,b" gives ["a","b"].
        if (temp.size() == 1 && !TextUtils.isDigitsOnly(temp.get(0))) {
            return ids;
        }
        try {
            // Copying into an ArrayList matters because Arrays.asList is fixed-size and callers
            // add and remove entries.
            ids.addAll(temp);
        } catch (NumberFormatException nfe) {
        }
        return ids;
    }

    /**
     * Joins with commas and no trailing separator; an empty list is stored as "".
     */
    private void saveNewsCategories(List<String> cats) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cats.size(); i++) {
            if (i == 0) {
                builder.append(cats.get(i));
            } else {
                builder.append(",");
                builder.append(cats.get(i));
            }
        }
        putEncryptedString("selectd_news_cat", builder.toString());
    }

    /**
     * Works like addNewsCategory, including dropping a leading empty entry, but uses the video
     * key.
     */
    public void addVideoCategory(String id) {
        List<String> ids = getVideoCategories();
        if (ids.size() > 0 && TextUtils.isEmpty(ids.get(0))) {
            ids.remove(0);
        }
        ids.add(id);
        saveVideoCategories(ids);
    }

    public void removeVideoCategory(String id) {
        List<String> cats = getVideoCategories();
        for (int i = 0; i < cats.size(); i++) {
            if (cats.get(i).equals(id)) {
                cats.remove(i);
                break;
            }
        }
        saveVideoCategories(cats);
    }


    public List<String> getVideoCategories() {
        List<String> ids = new ArrayList<>();
        // Parsed with the same rules as getNewsCategories.
        List<String> temp = Arrays.asList(getString("selectd_video_cat", "").split(","));
        if (temp.size() == 1 && !TextUtils.isDigitsOnly(temp.get(0))) {
            return ids;
        }
        try {
            ids.addAll(temp);
        } catch (NumberFormatException nfe) {
        }
        return ids;
    }

    private void saveVideoCategories(List<String> cats) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cats.size(); i++) {
            if (i == 0) {
                builder.append(cats.get(i));
            } else {
                builder.append(",");
                builder.append(cats.get(i));
            }
        }
        putEncryptedString("selectd_video_cat", builder.toString());
    }

    public void setFeatureNotificationDisabled(boolean disabled) {
        putEncryptedBoolean("disable_feature_notification", disabled);
    }

    public boolean isFeatureNotificationDisabled() {
        return getBoolean("disable_feature_notification", false);
    }

    public boolean hasNewInviteLink() {
        return getBoolean("new_invite_link", false);
    }

    public void markNewInviteLinkSeen() {
        putEncryptedBoolean("new_invite_link", true);
    }

    public List<Integer> getYoutubeCategories() {
        List<Integer> ids = new ArrayList<>();
        String idStr = getString("youtube_cat", "");
        // A missing or empty value returns an empty list before parsing.
        if (TextUtils.isEmpty(idStr)) {
            return ids;
        }
        String[] parts = idStr.split(",");
        Integer[] temp = new Integer[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // A non-numeric part makes Integer.parseInt throw NumberFormatException out of this
            // method. "10,24" gives [10, 24].
            temp[i] = Integer.parseInt(parts[i]);
        }

        ids.addAll(Arrays.asList(temp));
        return ids;
    }

    public void setYoutubeCategories(List<Integer> cats) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cats.size(); i++) {
            if (i == 0) {
                builder.append(cats.get(i));
            } else {
                builder.append(",");
                builder.append(cats.get(i));
            }
        }
        putEncryptedString("youtube_cat", builder.toString());
    }

    public void setInterstitialAdTime(long time) {
        putEncryptedLong("intertial_ad_time", time);
    }

    public long getInterstitialAdTime() {
        // Returns 0 when no ad time has been stored.
        return getLong("intertial_ad_time", 0);
    }

    public boolean isNotificationAlertEnabled() {
        return getBoolean("notification_alert", false);
    }

    public void setNotificationAlertEnabled(boolean enabled) {
        putEncryptedBoolean("notification_alert", enabled);
    }

    public int getVideoQuality() {
        // Defaults to 360 when no quality is stored; findClosestQuality matches against this
        // value.
        return getInt("video_quality", 360);
    }

    public void setVideoQuality(int quality) {
        putEncryptedInt("video_quality", quality);
    }

    public long getLastProPrompt() {
        return getLong("last_pro_prompt", 360);
    }

    public void setLastProPrompt(long l) {
        putEncryptedLong("last_pro_prompt", l);
    }

    public boolean isLockNewsTipShown() {
        return getBoolean("lock_news_tip", false);
    }

    public void setLockNewsTip(boolean shown) {
        putEncryptedBoolean("lock_news_tip", shown);
    }

    public void setAutoPlay(boolean autoPlay) {
        putEncryptedBoolean("auto_play", autoPlay);
    }

    public boolean isAutoPlay() {
        // Autoplay is on unless it was explicitly turned off.
        return getBoolean("auto_play", true);
    }
}
