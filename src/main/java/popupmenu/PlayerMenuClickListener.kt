/*
 * Opens a dropdown popup listing the callback state's items whenever the attached view is clicked.
 * Each click inflates a fresh layout, wires a vertical RecyclerView to a PlayerMenuAdapter, and
 * shows a new PopupWindow anchored to the callback's menu button. Context, items and anchor all
 * come from the ChartDataCallback passed in.
 */
package popupmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradenor.dalbetro.cbse.g09.s02.R

import hc.PlayerMenuAdapter

class PlayerMenuClickListener(fcInteractiveSheet: ChartDataCallback): View.OnClickListener {
    val fcInteractiveSheet: ChartDataCallback = fcInteractiveSheet
    override fun onClick(view: View?) {
        val popup: PopupWindow?
        val layoutInflater: LayoutInflater =
            fcInteractiveSheet.state.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = layoutInflater.inflate(R.layout.ayp_player_menu, null)
        val mRecyclerView: RecyclerView = customView.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(fcInteractiveSheet.state.context)
        mRecyclerView.adapter = PlayerMenuAdapter(
            fcInteractiveSheet.state.context,
            fcInteractiveSheet.state.items
        )
        mRecyclerView.setHasFixedSize(true)
        popup = PopupWindow(
            customView, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        popup.contentView = customView
        // Focusable lets the popup take focus from the window beneath it and receive key input.
        popup.isFocusable = true
        popup.width = WindowManager.LayoutParams.WRAP_CONTENT
        popup.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Both offsets are minus twelve times the ayp_8dp dimension in pixels; if it resolves to
        // 16 px, the popup shifts 192 px left and 192 px up from its default spot under the
        // button.
        popup.showAsDropDown(
            fcInteractiveSheet.menuButton,
            -(fcInteractiveSheet.state.context.resources.getDimensionPixelSize(
                R.dimen.ayp_8dp
            )) * 12,
            -(fcInteractiveSheet.state.context.resources.getDimensionPixelSize(
                R.dimen.ayp_8dp
            )) * 12
        )
        fcInteractiveSheet.state.items.size
    }
}
