/*
 * Builds a tap-driven action popup from ActionItems: each added item becomes a padded white
 * TextView with its icon on the left, appended to a LinearLayout that is the content of a
 * focusable PopupWindow shown below an anchor view. Item views capture their own position and id
 * when added, so items should be added before show and never removed. Both listeners may be set or
 * replaced at any time, because they are read only when a tap or a dismissal happens.
 */
package vo.android.washapp.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup anchored to a pressed row, one view (icon and title) per ActionItem. A tap on an item
 * dismisses the popup and calls the listener with that item's position and id.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	/**
	 * Holds the items in the order they were added, matching the order of their views in _track.
	 */
	private final ArrayList<ActionItem> _items = new ArrayList<ActionItem>();
	private final LinearLayout _track;
	private final PopupWindow _window;
	private OnActionItemClickListener _itemClickListener;
	private OnDismissListener _dismissListener;

	/**
	 * orientation is a LinearLayout orientation: 0 lays the items side by side, 1 stacks them.
	 */
	public QuickAction(Context context, int orientation) {
		_track = new LinearLayout(context);
		_track.setOrientation(orientation);
		// The popup is focusable, so it takes key and touch focus while shown. The background
		// drawable set next is what lets such a popup close on back or on a touch outside it.
		_window = new PopupWindow(_track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		_window.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		// Every dismissal, whether from an item tap or from back or an outside touch, is forwarded
		// to the dismiss listener.
		_window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (_dismissListener != null) _dismissListener.onDismiss();
			}
		});
	}

	public void addActionItem(final ActionItem item) {
		// The size taken before the add is the new item's index: adding three items gives them
		// positions 0, 1 and 2.
		final int pos = _items.size();
		_items.add(item);

		TextView view = new TextView(_track.getContext());
		view.setText(item._title);
		view.setTextColor(Color.WHITE);
		view.setPadding(20, 20, 20, 20);
		view.setCompoundDrawablesWithIntrinsicBounds(item._icon, null, null, null);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissing first runs the dismiss listener before the item listener, so a caller
				// that reacts to both sees the popup closed already.
				_window.dismiss();
				if (_itemClickListener != null) _itemClickListener.onItemClick(QuickAction.this, pos, item._actionId);
			}
		});
		_track.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		_itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		_dismissListener = listener;
	}

	public void show(View anchor) {
		_window.showAsDropDown(anchor);
	}
}
