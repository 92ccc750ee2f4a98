package d;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import f.c_2;
import f.f_2;

/**
 * Stand-in for the shrunk activity result registry: {@code b} maps keys to request codes, {@code c}
 * keys to their lifecycle containers, {@code d} lists the launched keys. {@code b(...)} launches a
 * request, {@code a(...)} hands its result to the observers registered for the key.
 */
public final class l_2 {

    public final LinkedHashMap b = new LinkedHashMap();
    public final LinkedHashMap c = new LinkedHashMap();
    public final ArrayList d = new ArrayList();

    private final Activity activity;

    public l_2(Activity activity) {
        this.activity = activity;
    }

    /** Gives the key a request code of its own, once. */
    public void d(String key) {
        if (!b.containsKey(key)) {
            b.put(key, b.size() + 1);
        }
    }

    public void b(int requestCode, g.a_2 contract, Object input) {
        contract.launch(activity, input, requestCode);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
        for (Object key : b.keySet()) {
            if (b.get(key).equals(requestCode) && d.remove(key) && c.containsKey(key)) {
                for (Object observer : ((f_2) c.get(key)).b) {
                    ((c_2) observer).deliver(permissions, grantResults);
                }
            }
        }
    }
}
