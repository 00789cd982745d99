package vo.android.washapp.actionbar;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: the id handed to the listener, its title and its icon.
 */
public class ActionItem {

	final int _actionId;
	final String _title;
	final Drawable _icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		_actionId = actionId;
		_title = title;
		_icon = icon;
	}
}
