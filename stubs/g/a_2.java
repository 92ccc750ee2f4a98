package g;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shrunk activity result contract. Kind 0 requests several permissions; its result
 * is a map of each permission to whether it was granted.
 */
public final class a_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public void launch(Activity activity, Object input, int requestCode) {
        activity.requestPermissions((String[]) input, requestCode);
    }

    public Map<String, Boolean> parseResult(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
