// Stand-in for the IconContextMenu helper: a dialog that lists items, each with its icon, and
// reports the chosen item's action id to its listener.
package com.tani.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class IconContextMenu {
	public interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	private final Activity parent;
	private final ArrayList<Drawable> icons = new ArrayList<Drawable>();
	private final ArrayList<Integer> actions = new ArrayList<Integer>();
	private final ArrayAdapter<CharSequence> titles;
	private IconContextMenuOnClickListener listener;

	public IconContextMenu(Activity parent, int id) {
		this.parent = parent;
		titles = new ArrayAdapter<CharSequence>(parent, android.R.layout.select_dialog_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup group) {
				TextView item = (TextView) super.getView(position, convertView, group);
				item.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), null, null, null);
				item.setCompoundDrawablePadding(12);
				return item;
			}
		};
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		this.listener = listener;
	}

	public void addItem(Resources res, CharSequence title, int imageResourceId, int actionTag) {
		titles.add(title);
		icons.add(res.getDrawable(imageResourceId));
		actions.add(actionTag);
	}

	/** The dialog closes itself when an item is chosen, then the listener gets its action id. */
	public AlertDialog createMenu(CharSequence menuTitle) {
		return new AlertDialog.Builder(parent).setTitle(menuTitle)
				.setAdapter(titles, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null)
							listener.onClick(actions.get(which));
					}
				}).create();
	}
}
