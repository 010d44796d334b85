package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PrefsUtils {
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(
                name, Context.MODE_PRIVATE);
    }
    /**
     * Appends ';' after every element, so {a, b} gives "a;b;" in set iteration order. An empty set
     * gives "".
     */
    public static String joinSet(Set<String> set){
        String strings[] = new String[set.size()];
        set.toArray(strings);
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < strings.length; ++i)
        {
            buf.append(strings[i]+";");
        }
        return buf.toString();
    }
    /**
     * split drops trailing empty strings, so "a;b;" gives {a, b}, and the empty string is dropped, so
     * "" gives {}. An element containing ';' does not survive a joinSet round trip.
     */
    public static Set<String> splitSet(String val){
        String[] strs = val.split(";");
        Set<String> retSet = new HashSet<>(Arrays.asList(strs));
        retSet.remove("");
        return retSet;
    }
}
