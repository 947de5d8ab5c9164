package com.sytenia.gallery.iphonestyle.stickygridheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid of a StickyHeaderAdapter: each run of items starts on a new row under its header, which
 * spans the row above it, and the header of the run at the top stays pinned there while the run
 * scrolls under it. Clicks, long clicks and setSelection speak of the adapter's positions.
 * <p>
 * The grid itself is given cells: a row of header cells before each run (the first draws the
 * header across the whole row, the others are invisible) and, after the run's last item,
 * invisible copies of it up to the end of the row. GridView takes a row's height from its last
 * cell, so the copies keep the rows as high as their items.
 */
public class StickyGridHeadersGridView extends GridView implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private static final int ITEM = 0;
	private static final int ITEM_FILLER = 1;
	private static final int HEADER = 2;
	private static final int HEADER_FILLER = 3;

	private StickyHeaderAdapter adapter;
	private SectionAdapter sections;
	private final DataSetObserver observer = new ChangeObserver();
	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;
	/**
	 * Item position asked of setSelection before the next layout, made again there if the column
	 * count turns out other than the cells were made for.
	 */
	private int pendingSelection = -1;
	private View pinnedHeader;
	/** The run whose header pinnedHeader shows, -1 when it must be built again. */
	private int pinnedSection = -1;

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets each first header cell draw its header across the cells beside it.
		setClipChildren(false);
	}

	/**
	 * Takes a StickyHeaderAdapter, or null.
	 */
	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = (StickyHeaderAdapter) listAdapter;
		sections = null;
		pinnedSection = -1;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			sections = new SectionAdapter();
		}
		super.setAdapter(sections);
	}

	@Override
	public void setSelection(int position) {
		pendingSelection = position;
		super.setSelection(sections == null ? position : sections.cellOf(position));
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
		super.setOnItemClickListener(listener == null ? null : this);
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
		super.setOnItemLongClickListener(listener == null ? null : this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (sections.kinds[position] == ITEM) {
			itemClickListener.onItemClick(parent, view, sections.items[position], id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return sections.kinds[position] == ITEM
				&& itemLongClickListener.onItemLongClick(parent, view, sections.items[position], id);
	}

	@Override
	protected void layoutChildren() {
		// The column count is known only from the first measure on, so the cells are made again
		// when it differs from the count they were made for.
		if (sections != null && sections.columns != getNumColumns()) {
			sections.notifyDataSetChanged();
			if (pendingSelection >= 0) {
				super.setSelection(sections.cellOf(pendingSelection));
			}
		}
		pendingSelection = -1;
		super.layoutChildren();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int first = getFirstVisiblePosition();
		int count = getChildCount();
		if (sections == null || count == 0 || first + count > sections.getCount()) {
			return;
		}
		int top = getPaddingTop();
		// Nothing to pin while the top run's own header is wholly in view.
		if (sections.kinds[first] == HEADER && getChildAt(0).getTop() >= top) {
			return;
		}
		if (pinnedSection != sections.firsts[first]) {
			pinnedSection = sections.firsts[first];
			pinnedHeader = adapter.getHeaderView(pinnedSection, pinnedHeader, this);
		}
		measureHeader(pinnedHeader);
		pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
		// The next run's header pushes the pinned one up as it reaches it.
		for (int i = 1; i < count; i++) {
			if (sections.kinds[first + i] == HEADER) {
				top = Math.min(top, getChildAt(i).getTop() - pinnedHeader.getHeight());
				break;
			}
		}
		canvas.save();
		canvas.translate(getChildAt(0).getLeft(), top);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * Measures a header as wide as a row of cells, and as high as it asks or else needs.
	 */
	private void measureHeader(View header) {
		int columns = Math.max(1, getNumColumns());
		int width = columns * getColumnWidth() + (columns - 1) * getHorizontalSpacing();
		ViewGroup.LayoutParams params = header.getLayoutParams();
		int heightSpec = params != null && params.height > 0
				? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
	}

	/**
	 * The cells the grid shows, made from the adapter's items and headers.
	 */
	private class SectionAdapter extends BaseAdapter {
		/** The column count the cells were made for. */
		int columns;
		int[] kinds;
		/** The item each cell shows or copies; for header cells, the first item of their run. */
		int[] items;
		/** The first item of each cell's run. */
		int[] firsts;
		/** The cell of each item. */
		int[] cells;

		SectionAdapter() {
			makeCells();
		}

		private void makeCells() {
			columns = getNumColumns();
			int perRow = Math.max(1, columns);
			int count = adapter.getCount();
			int total = 0;
			for (int start = 0; start < count; start = runEnd(start)) {
				total += perRow + (runEnd(start) - start + perRow - 1) / perRow * perRow;
			}
			kinds = new int[total];
			items = new int[total];
			firsts = new int[total];
			cells = new int[count];
			int cell = 0;
			for (int start = 0; start < count; start = runEnd(start)) {
				int end = runEnd(start);
				int runCells = perRow + (end - start + perRow - 1) / perRow * perRow;
				for (int i = 0; i < runCells; i++, cell++) {
					int item = start + i - perRow;
					firsts[cell] = start;
					if (i < perRow) {
						kinds[cell] = i == 0 ? HEADER : HEADER_FILLER;
						items[cell] = start;
					} else if (item < end) {
						kinds[cell] = ITEM;
						items[cell] = item;
						cells[item] = cell;
					} else {
						kinds[cell] = ITEM_FILLER;
						items[cell] = end - 1;
					}
				}
			}
		}

		/**
		 * The position after the run that starts at start.
		 */
		private int runEnd(int start) {
			long id = adapter.getHeaderId(start);
			int end = start + 1;
			while (end < adapter.getCount() && adapter.getHeaderId(end) == id) {
				end++;
			}
			return end;
		}

		/**
		 * The cell to show for an item, or for the last item when the position is past the end: the
		 * header cell of its run when the item begins the run, so the pinned header covers no item.
		 */
		int cellOf(int position) {
			if (cells.length == 0) {
				return position;
			}
			int item = Math.max(0, Math.min(position, cells.length - 1));
			return firsts[cells[item]] == item ? cells[item] - Math.max(1, columns) : cells[item];
		}

		@Override
		public void notifyDataSetChanged() {
			makeCells();
			pinnedSection = -1;
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return kinds.length;
		}

		@Override
		public Object getItem(int position) {
			return kinds[position] == ITEM ? adapter.getItem(items[position]) : null;
		}

		@Override
		public long getItemId(int position) {
			return position < kinds.length && kinds[position] == ITEM ? adapter.getItemId(items[position]) : -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return kinds[position] == ITEM && adapter.isEnabled(items[position]);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			return kinds[position] >= HEADER ? adapter.getViewTypeCount() : adapter.getItemViewType(items[position]);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (kinds[position] >= HEADER) {
				HeaderCell cell = convertView == null ? new HeaderCell(getContext()) : (HeaderCell) convertView;
				View header = adapter.getHeaderView(items[position], cell.getChildAt(0), cell);
				if (header != cell.getChildAt(0)) {
					cell.removeAllViews();
					cell.addView(header);
				}
				cell.setVisibility(kinds[position] == HEADER ? VISIBLE : INVISIBLE);
				return cell;
			}
			View view = adapter.getView(items[position], convertView, parent);
			view.setVisibility(kinds[position] == ITEM ? VISIBLE : INVISIBLE);
			return view;
		}
	}

	/**
	 * One cell wide, and as high as its header, which it lays out across the whole row.
	 */
	private class HeaderCell extends FrameLayout {

		HeaderCell(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			View header = getChildAt(0);
			measureHeader(header);
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	private class ChangeObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			sections.notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			sections.notifyDataSetInvalidated();
		}
	}
}
