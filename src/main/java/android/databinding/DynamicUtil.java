package android.databinding;

import android.os.Build;
import android.view.View;

/**
 * Helpers the data-binding compiler writes for expressions that read resources at bind time.
 */
public class DynamicUtil {

    /**
     * Reads a colour resource through the context of the bound view, with its theme on API 23 and
     * later.
     */
    @SuppressWarnings("deprecation")
    public static int getColorFromResource(View root, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return root.getContext().getColor(resourceId);
        }
        return root.getResources().getColor(resourceId);
    }
}
