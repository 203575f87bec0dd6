/*
 * Keeps the account profile and a list of video entries in one private SharedPreferences file
 * named MASTER, held in a static field. ini must be called with a Context before any other method,
 * including AppAccount's setters, which write through addKayValue. getAppAccountFromMasterDB reads
 * every account key with fixed fallbacks and builds an AppAccount, whose constructor writes all
 * values straight back. Video entries live under the numbered keys yt1, yt2 and so on, and are
 * counted by scanning until the first gap.
 */
package com.obrodex.tahwel.DataBase;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrodex.tahwel.Classes.AppAccount;
import com.obrodex.tahwel.Classes.youTubeVideo;

import java.util.ArrayList;
import java.util.List;

public class MasterDB {

    /**
     * Null until ini runs. Every method here dereferences it.
     */
    public static SharedPreferences master;


    public static void ini(Context context) {
        master = context.getSharedPreferences("MASTER", Context.MODE_PRIVATE);
    }

    public static AppAccount getAppAccountFromMasterDB() {
        // Missing strings fall back to "0", missing numbers to 0, and the two wallet keys to their
        // own fixed strings. Constructing the result stores these fallbacks as real values.
        return new AppAccount(master.getString("userName", "0"),
                master.getString("token", "0"),
                master.getString("createDate", "0"),
                master.getLong("currentMoney", 0),
                master.getFloat("addValue", 0),
                master.getLong("totalTopUp", 0),
                master.getLong("totalTahwel", 0),
                master.getLong("bill", 0),
                master.getLong("TopUpCount", 0),
                master.getLong("TahwelCount", 0),
                master.getLong("TahwelCost", 0),
                master.getInt("itemsCount", 0),
                master.getString("state", "0"),
                master.getString("WalletZainCash", "07700000001"),
                master.getString("WalletAsiaHawala", "07700000002")

        );
    }

    /**
     * Removes and then puts the key on one editor, so the key ends up holding only the new value.
     * The other overloads do the same for long, float and int.
     */
    public static void addKayValue(String key, String value) {
        SharedPreferences.Editor master_edit = master.edit();
        master_edit.remove(key);
        master_edit.apply();
        master_edit.commit();
        master_edit.putString(key, value);
        master_edit.apply();
        master_edit.commit();
    }

    public static void addKayValue(String key, long value) {
        SharedPreferences.Editor master_edit = master.edit();
        master_edit.remove(key);
        master_edit.apply();
        master_edit.commit();
        master_edit.putLong(key, value);
        master_edit.apply();
        master_edit.commit();
    }

    public static void addKayValue(String key, float value) {
        SharedPreferences.Editor master_edit = master.edit();
        master_edit.remove(key);
        master_edit.apply();
        master_edit.commit();
        master_edit.putFloat(key, value);
        master_edit.apply();
        master_edit.commit();
    }

    public static void addKayValue(String key, int value) {
        SharedPreferences.Editor master_edit = master.edit();
        master_edit.remove(key);
        master_edit.apply();
        master_edit.commit();
        master_edit.putInt(key, value);
        master_edit.apply();
        master_edit.commit();
    }


    // counts the consecutive "yt1", "yt2", ... keys that are stored
    public static int getYoutubeVideoCount() {
        // Probes yt1, yt2 and so on until a key reads as the "." fallback. For example, with yt1
        // and yt2 stored, total reaches 3, finds nothing, and the decrement returns 2. A stored
        // value of exactly "." also ends the count.
        int total = 0;
        boolean found = true;
        String id;
        do {
            total++;
            id = "yt" + total;
            if (master.getString(id, ".").equals(".")) {
                found = false;
            }
        } while (found);
        total--;
        return total;
    }

    public static void addYoutubeVideo(String url) {
        // Appends after the last contiguous key. With two entries stored, the new URL goes to yt3.
        String id = "yt" + (1 + getYoutubeVideoCount());
        SharedPreferences.Editor master_edit = master.edit();
        master_edit.putString(id, url);
        master_edit.apply();
        master_edit.commit();
    }

    public static List<youTubeVideo> getYouTubeVideo() {
        List<youTubeVideo> myData = new ArrayList<>();
        // The bound calls getYoutubeVideoCount again on each pass, rescanning the keys every time.
        for (int i = 1; i <= getYoutubeVideoCount(); i++) {
            String id = "yt" + i;
            String val = master.getString(id, "0");
            // Each stored value must contain a comma. The part before it becomes video and the
            // part after it becomes image, and a value with no comma throws on v[1].
            String[] v = val.split(",");
            myData.add(new youTubeVideo(v[0], v[1]));
        }
        return myData;
    }

    public static void DeleteAccount() {
        // Clears every key in the file, including the video entries, and writes the change
        // synchronously with commit.
        master.edit().clear().commit();
    }

}
