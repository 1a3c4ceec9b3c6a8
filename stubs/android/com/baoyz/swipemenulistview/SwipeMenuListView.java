/*
 * A small replacement for the SwipeMenuListView library, written for this project (the library is
 * not served by any registry). The adapter given to setAdapter is wrapped so that each row is the
 * adapter's own view, as wide as the row, followed by a hidden menu that the menu creator fills. A
 * horizontal swipe to the left on a row shows its menu beside the view, which slides left by the
 * menu's width; a swipe to the right hides it; a swipe never counts as an item click. Tapping a
 * menu item calls the OnMenuItemClickListener with (row position, menu, item index); when it
 * returns false the menu is hidden again.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private MenuAdapter menuAdapter;
	private final int touchSlop;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
		super.setAdapter(menuAdapter);
	}

	/** Rows already shown are rebuilt, so a creator set after the adapter still applies. */
	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		if (menuAdapter != null) {
			menuAdapter.notifyDataSetChanged();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (trackSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean wasSwiping = swiping;
		if (trackSwipe(ev) || wasSwiping) {
			if (!wasSwiping) {
				// The list forgets the press, so the swipe gives no item click.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				swiping = false;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Follows one gesture; returns true on the event where it becomes a horizontal swipe. */
	private boolean trackSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (!swiping && downPosition != INVALID_POSITION && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(dy)) {
				swiping = true;
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				if (row instanceof MenuRow) {
					((MenuRow) row).setMenuOpen(dx < 0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/** A row: the adapter's view at the row's width, then the menu buttons, hidden until swiped open. */
	private class MenuRow extends LinearLayout {
		View content;
		final LinearLayout menuView;
		int position;
		SwipeMenu menu;

		MenuRow(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			menuView = new LinearLayout(context);
			menuView.setOrientation(HORIZONTAL);
			menuView.setVisibility(GONE);
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		void setContent(View view) {
			if (view == content) {
				return;
			}
			if (content != null) {
				removeView(content);
			}
			content = view;
			// Keeps a fixed row height the adapter's layout asks for.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			int height = params != null && params.height > 0 ? params.height : LayoutParams.WRAP_CONTENT;
			addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}

		void bind(int position) {
			this.position = position;
			menuView.removeAllViews();
			menu = new SwipeMenu(getContext());
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			menuView.getLayoutParams().width = 0;
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItems().get(i);
				ImageView button = new ImageView(getContext());
				button.setScaleType(ImageView.ScaleType.CENTER);
				if (item.getBackground() != null) {
					button.setBackground(item.getBackground());
				}
				if (item.getIcon() != 0) {
					button.setImageResource(item.getIcon());
				}
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean keepOpen = menuItemClickListener != null
								&& menuItemClickListener.onMenuItemClick(MenuRow.this.position, menu, index);
						if (!keepOpen) {
							setMenuOpen(false);
						}
					}
				});
				menuView.addView(button, new LayoutParams(item.getWidth() > 0 ? item.getWidth()
						: LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
				menuView.getLayoutParams().width += item.getWidth();
			}
			setMenuOpen(false);
		}

		void setMenuOpen(boolean open) {
			menuView.setVisibility(open && menuView.getChildCount() > 0 ? VISIBLE : GONE);
			// The menu lies past the right edge, beside the full-width view: slide both left to show it.
			scrollTo(menuView.getVisibility() == VISIBLE ? menuView.getLayoutParams().width : 0, 0);
		}
	}

	/** Hands out the wrapped adapter's data; its rows come back inside a MenuRow. */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
			row.setContent(adapter.getView(position, row.content, row));
			row.bind(position);
			return row;
		}
	}
}
