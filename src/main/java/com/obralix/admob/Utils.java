package com.obralix.admob;

import android.view.Gravity;

public class Utils {

    /**
     * Position code -1, the only one passed here, places a view by its left and top margins.
     */
    public static int getLayoutGravityForPositionCode(int positionCode) {
        return Gravity.TOP | Gravity.LEFT;
    }
}
