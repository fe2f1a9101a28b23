package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;

public class CustomViewActivityL11 extends MSView {

    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public final int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

    public SparseIntArray multiSelVwArray;
    /**
     * selViewId becomes 0 when a clicked view's id is not a key in multiSelVwArray.
     */
    public int selViewId, highlightColor;

    public boolean isLineUp;

    // Handles clicks on the selectable views.
    public class SelViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The old selection is unhighlighted before selViewId is overwritten; reordering would
            // leave the previous item highlighted.
            resetListItems();

            // unsel already selected
            toggleSelListItem(selViewId, lineWidth, -1);

            // select clicked one
            selViewId = multiSelVwArray.get(v.getId());
            v.setBackgroundColor(Color.parseColor("#E3F2FD"));

            // highlight items
            toggleSelListItem(selViewId, hlLineWidth, highlightColor);

            enableDisableTools();

            if (isLineUp == true) {
                canvasLineUp(selViewId);
                // Cleared so the line-up runs only on the first click after it is set.
                isLineUp = false;
            }
        }
    }
}
