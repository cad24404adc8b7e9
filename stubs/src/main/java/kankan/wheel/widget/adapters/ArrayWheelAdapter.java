/*
 * A small working replacement for android-wheel's ArrayWheelAdapter
 * (kankan.wheel.widget.adapters): the items of an array, each shown in the item layout's text
 * view.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {

	private final Context context;
	private final T[] items;
	private int itemResource;
	private int itemTextResource;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * An out-of-range index throws here, where android-wheel returns null, and this stub has no
	 * default TextView layout.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView text = (TextView) view.findViewById(itemTextResource);
		text.setText(String.valueOf(items[index]));
		return view;
	}
}
