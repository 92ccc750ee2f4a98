package result;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the activity result contract. Kind 0 requests several permissions; its result
 * is a map of each permission to whether it was granted.
 */
public final class ResultContract {

    public final int kind;

    public ResultContract(int kind) {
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
