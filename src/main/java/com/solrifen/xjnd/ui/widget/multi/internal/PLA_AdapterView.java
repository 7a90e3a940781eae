/*
 * An abstract ViewGroup that takes an adapter and reports item clicks to one optional listener.
 */
package com.solrifen.xjnd.ui.widget.multi.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an adapter and can be tapped.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ViewGroup {
	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * Subclasses pass the tapped child, its adapter position and its id. With no listener set, it
	 * does nothing.
	 */
	protected void performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(this, view, position, id);
		}
	}
}
