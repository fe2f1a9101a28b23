// Stand-in for hellocharts' PieChartOnValueSelectListener: told which slice was touched.
package lecho.lib.hellocharts.listener;

import lecho.lib.hellocharts.model.SliceValue;

public interface PieChartOnValueSelectListener {
    void onValueSelected(int arcIndex, SliceValue value);

    void onValueDeselected();
}
