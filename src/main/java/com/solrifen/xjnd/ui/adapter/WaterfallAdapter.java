/*
 * Supplies one ImageView per photo path for WaterfallListView, decoding the file on each getView
 * call.
 */
package com.solrifen.xjnd.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the waterfall, each scaled to its column's width, keeping its proportions.
 */
public class WaterfallAdapter extends BaseAdapter {
	private final Context context;
	private List<String> photoPaths = new ArrayList<String>();

	public WaterfallAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the given list itself, not a copy, and notifies the registered observers, so the
	 * waterfall rebuilds its children.
	 */
	public void setPhotoPaths(List<String> photoPaths) {
		this.photoPaths = photoPaths;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return photoPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		// With adjusted bounds, a 100x200 photo in a 540-pixel column is measured 1080 pixels
		// tall. A new view is made every time and convertView is ignored. An unreadable file gives
		// an empty image.
		imageView.setAdjustViewBounds(true);
		imageView.setImageBitmap(BitmapFactory.decodeFile(photoPaths.get(position)));
		return imageView;
	}
}
