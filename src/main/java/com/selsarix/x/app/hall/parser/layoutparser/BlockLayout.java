/*
 * Arranges JSON-described tiles in a grid with a fixed number of rows that fills column by column,
 * and reports which tile lies beside another for focus movement. setCustomLayoutParams sets the
 * grid, then setJson rebuilds everything. buildChildViews parses each item, createBlock picks grid
 * cells for its span from per-row column counts, and addBlock builds, sizes and anchors the view
 * with RelativeLayout rules to views already placed. A cell's index is row + rows * column, and
 * the maps from index to view id and block position feed the neighbor queries. Blocks reaching the
 * bottom row get a reflection strip below, filled through ReflectionHandler when a bitmap loads.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selsarix.x.app.hall.parser.ActionParser;
import com.selsarix.x.app.hall.parser.BitmapLoadListener;
import com.selsarix.x.app.hall.parser.ParserData.Layout_Node;
import com.selsarix.x.app.hall.parser.ParserData.Layout_Node.Layout_Hall;
import com.selsarix.x.app.hall.parser.ParserData.Root_Node;
import com.selsarix.x.app.hall.parser.ViewParser;
import com.selsarix.x.app.hall.view.HallRecommendView;
import com.selsarix.x.app.hall.view.ReflectionView;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;
import com.selsarix.x.uipackage.focus.FocusChangedListener;
import com.selsarix.x.uipackage.focus.ReflectionSize;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the ViewParser's load listener, so onImageLoaded hears of loaded bitmaps.
 */
public class BlockLayout extends RelativeLayout implements BitmapLoadListener {

	/**
	 * Each grid index a block covers, mapped to that block's view id; addBlock reads it to anchor
	 * new views below or right of placed ones.
	 */
	private SparseArray<Integer> itemIdByIndex = new SparseArray<Integer>();
	/**
	 * Each covered grid index mapped to the block's position, which is also its index in
	 * childViews; the neighbor queries return these positions, with -1 meaning none.
	 */
	private SparseArray<Integer> blockPositionByIndex = new SparseArray<Integer>();
	private List<BlockInfo> blocks = new ArrayList<BlockInfo>();
	/**
	 * Grid row count; an index splits as row = index % rows and column = index / rows.
	 */
	private int rows = 3;
	private int itemLimit = 4;
	private int verticalSpace = 30;
	private int horizontalSpace = 30;
	private int itemWidth = 200;
	private int itemHeight = 200;
	private int leftOffset = 0;
	private int topOffset = 0;
	private int paddingLeft = 0;
	private int paddingTop = 0;
	private int paddingRight = 0;
	private int paddingBottom = 0;
	/**
	 * Highest grid index covered so far; getNextBlockView and getBelowBlockView treat larger
	 * indices as off the grid.
	 */
	private int maxIndex = 0;
	
	/**
	 * View ids run from this base in creation order, so id minus base gives the block's position,
	 * as used by idToIndex, onImageLoaded and ReflectionHandler.
	 */
	private int nextItemId = 0x0FFF0100;
	/**
	 * Reflection strip ids continue after the last item id, so the two id ranges do not overlap.
	 */
	private int nextReflectionId = 0x0FFF0100;

	List<View> childViews = new ArrayList<View>();

	private Context context = null;

	/**
	 * Row number 1..rows mapped to how many columns that row has filled; createBlock places blocks
	 * from these counts.
	 */
	HashMap<Integer, Integer> lineCounts = new HashMap<Integer, Integer>();
	String jsonText;
	List<String> jsonList;
	/**
	 * One action string per item, in the same order as childViews, so a view's position selects
	 * its action.
	 */
	List<String> actionList;
	private FocusChangedListener focusChangedListener = null;
	
	protected OnKeyListener itemKeyListener = null;
	protected OnFocusChangeListener itemFocusListener = null;
	protected ItemPackageListener itemLoadListener = null;
	protected OnClickListener itemClickListener = null;
	/**
	 * Block view id to package name, filled by getAllItemPackageName.
	 */
	protected HashMap<Integer, String> itemNumMap = null;
	protected HashMap<String, List<View>> packageViews = null;
	/**
	 * Block view to the ReflectionView drawn below it; ReflectionHandler finds its target here.
	 */
	protected HashMap<View,ReflectionView> reflectionViews = new HashMap<View,ReflectionView>();
	/**
	 * Positions of blocks covering a bottom-row cell; only these get a reflection strip.
	 */
	protected List<Integer> reflectionIndexes = new ArrayList<Integer>();
	protected ViewParser viewFactory = null;
	protected ReflectionSize reflectionSize;

	public BlockLayout(Context context) {
		super(context);
		this.context = context;
		nextItemId = 0x0FFF0100;
		viewFactory = new ViewParser(this.context);
		viewFactory.setLoadListener(this);
		itemNumMap = new HashMap<Integer, String>();
		packageViews = new HashMap<String, List<View>>();
		reflectionSize=new ReflectionSize(SelsarixApplication.scaleSize(108), SelsarixApplication.scaleSize(108));
	}

	public void setBlockDatas(List<BlockInfo> datas) {
		blocks = datas;
	}
	
	public void setVerticalSpace(int space){
		verticalSpace = space;
	}
	
	public void setHorizontalSpace(int space){
		horizontalSpace = space;
	}

	/**
	 * Copies the grid settings and seeds every row's count with 0; buildChildViews reseeds the
	 * counts from rows, so the rows set here decides the grid of later setJson calls.
	 */
	public void setCustomLayoutParams(CustomLayoutParams layoutParams) {
		rows = layoutParams.rows;
		itemLimit = layoutParams.itemLimit;
		verticalSpace = layoutParams.verticalSpace;
		horizontalSpace = layoutParams.horizontalSpace;
		itemWidth = layoutParams.itemWidth;
		itemHeight = layoutParams.itemHeight;
		leftOffset = layoutParams.leftOffset;
		topOffset = layoutParams.topOffset;
		paddingTop = layoutParams.paddingTop;
		paddingLeft = layoutParams.paddingLeft;
		paddingRight = layoutParams.paddingRight;
		paddingBottom = layoutParams.paddingBottom;
		for (int i = 1; i <= rows; i++) {
			lineCounts.put(i, 0);
		}
	}
	
	/**
	 * Returns the 1-based row with the most filled columns; ties go to the highest row, e.g. {1:3,
	 * 2:3} gives 2. Keys must be exactly 1..size.
	 */
	private int findMaxLineIndex(HashMap<Integer, Integer> map) {
		int flag = 1;
		for (int i = 1; i <= map.size(); i++) {
			if (map.get(i) >= map.get(flag)) {
				flag = i;
			}
		}
		return flag;
	}

	/**
	 * Replaces the list and detaches all children, but adds none of the new views to the layout.
	 */
	public void setChildViews(List<View> childViews) {
		this.childViews = childViews;
		this.removeAllViews();
	}

	public List<View> getChildViews() {
		return this.childViews;
	}
	
	public void refreshViews(){
		if(childViews != null && childViews.size()>0){
			for(View item : childViews){
				if (item instanceof HallRecommendView) {
					((HallRecommendView) item).refresh();
				}
			}
		}
	}
	
	/**
	 * Each ReflectionView is released before the maps are dropped; the FocusLayout cast relies on
	 * the keys being the block views built in buildChildViews.
	 */
	public void destroy(){
		viewFactory = null;
		focusChangedListener = null;
		itemKeyListener = null;
		itemFocusListener = null;
		itemLoadListener = null;
		itemClickListener = null;
		this.removeAllViews();
		if(jsonList !=null){
			jsonList.clear();
			jsonList = null;
		}
		if(actionList!=null){
			actionList.clear();
			actionList = null;
		}
		if(childViews != null){
			for(View item : childViews){
				if (item instanceof HallRecommendView) {
					((HallRecommendView) item).init();
				}
			}
			childViews.clear();
			childViews = null;
		}
		if(itemNumMap != null){
			itemNumMap.clear();
			itemNumMap = null;
		}
		if(packageViews != null){
			packageViews.clear();
			packageViews = null;
		}
		if(lineCounts != null){
			lineCounts.clear();
			lineCounts = null;
		}
		if(itemIdByIndex != null){
			itemIdByIndex.clear();
			itemIdByIndex = null;
		}
		if(blocks != null){
			blocks.clear();
			blocks = null;
		}
		if(blockPositionByIndex != null){
			blockPositionByIndex.clear();
			blockPositionByIndex = null;
		}
		if(reflectionViews != null){
			for(Map.Entry<View,ReflectionView> entry:reflectionViews.entrySet()){
				ReflectionView reflectionView = entry.getValue();
				if(reflectionView != null ){
					reflectionView.release();
					View src = entry.getKey();
					if(src != null){
						((FocusLayout) src).removeView(reflectionView);
						src.destroyDrawingCache();
					}
				}
			}
			reflectionViews.clear();
			reflectionViews = null;
		}
		if(reflectionIndexes != null){
			reflectionIndexes.clear();
			reflectionIndexes = null;
		}
		this.destroyDrawingCache();
	}

	public int getRows() {
		return rows;
	}

	/**
	 * Number of columns in use, taken as the largest row count, e.g. {1:3, 2:2} gives 3.
	 */
	public int getMaxCol() {
		int maxRow = findMaxLineIndex(lineCounts);
		return lineCounts.get(maxRow);
	}
	/**
	 * First grid index of the block at a position, or -1 past the end.
	 */
	public int getFirstItemIndex(int position) {
		return position >= blocks.size() ? -1 : blocks.get(position).indices[0];
	}

	public int idToIndex(int id) {
		return id - 0x0FFF0100;
	}
	

	/**
	 * True when the block starts in column 0, since the indices below rows are exactly that
	 * column's cells.
	 */
	public boolean isInRows(int position) {
		int index = getFirstItemIndex(position);
		return index >= 0 && index < rows;
	}

	/**
	 * With rows 2 and 3 columns in use, a last index of 5 gives 5 / 2 = 2 = 3 - 1, so the block
	 * counts as in the last column.
	 */
	public boolean isLastColumn(int position){
		int index = getLastIndexOfBlock(position);
		if (index != -1 && index / rows == getMaxCol() - 1) {
			return true;
		} else {
			return false;
		}
	}

	public int getLastIndexOfBlock(int position) {
		if (blocks.size() <= position) {
			return -1;
		}
		int size = blocks.get(position).indices.length;
		int index = blocks.get(position).indices[size - 1];
		
		return index;
	}

	/**
	 * Tries the same row in the column just past the block's span, then that column's top cell,
	 * else -1. E.g. rows 2 and a 1x1 block at index 1: next column 1, so index 3 is tried, then
	 * index 2 if 2 does not exceed maxIndex.
	 */
	public int getNextBlockView(int position) {
		if (position >= blocks.size()) {
			return -1;
		}
		BlockInfo block = blocks.get(position);
		int row = block.indices[0] % rows;
		int nextCol = block.indices[0] / rows + block.cols;
		int nextFirstBlock = row + rows * nextCol;

		Logger.debug("BaseCustomLayout", "get next nextFirstBlock " + nextFirstBlock
				+ ", nextCol" + nextCol);

		if (blockPositionByIndex.indexOfKey(nextFirstBlock) >= 0) {
			return blockPositionByIndex.get(nextFirstBlock);
		} else if (rows * nextCol > maxIndex) {
			return -1;
		} else if (blockPositionByIndex.indexOfKey(rows * nextCol) >= 0) {
			return blockPositionByIndex.get(rows * nextCol);
		}
		return -1;
	}

	/**
	 * Looks only at the same row in the column before the block's first column, with no fallback,
	 * so an empty cell there gives -1.
	 */
	public int getPreviousBlockView(int position) {
		if (position >= blocks.size()) {
			return -1;
		}
		BlockInfo block = blocks.get(position);
		int row = block.indices[0] % rows;
		int lastCol = block.indices[0] / rows - 1;
		int lastFirstBlock = row + rows * lastCol;

		if (lastFirstBlock >= 0) {
			if (blockPositionByIndex.indexOfKey(lastFirstBlock) >= 0) {
				return blockPositionByIndex.get(lastFirstBlock);
			} else {
				return -1;
			}
		}
		return -1;
	}


	/**
	 * The block's bottom cell decides: at the bottom row, or when the cell under the block's first
	 * column is past maxIndex, it returns -1. E.g. rows 3 and a 1x2 block at index 3: bottom row
	 * (3 + 2 - 1) % 3 = 1, so index 5 is looked up.
	 */
	public int getBelowBlockView(int position) {
		if (position >= blocks.size()) {
			return -1;
		}
		BlockInfo block = blocks.get(position);
		int row = (block.indices[0] + block.rows - 1) % rows;
		int index = block.indices[0] + block.rows;
		if (row >= rows - 1 || index > maxIndex) {
			return -1;
		}
		if (blockPositionByIndex.indexOfKey(index) >= 0) {
			return blockPositionByIndex.get(index);
		}

		return -1;
	}

	/**
	 * Only blocks not starting in the top row have a block above, found at the cell just before
	 * their first index.
	 */
	public int getAboveBlockView(int position) {
		if (position >= blocks.size()) {
			return -1;
		}
		BlockInfo block = blocks.get(position);
		if (block.indices[0] % rows > 0) {
			if (blockPositionByIndex.indexOfKey(block.indices[0] - 1) >= 0) {
				return blockPositionByIndex.get(block.indices[0] - 1);
			} else {
				return -1;
			}
		}
		return -1;
	}
	public HashMap<Integer, String> getItemNumMap(){
		return itemNumMap;
	}

	
	/**
	 * The position comes from the view id; returns null when no action exists at it.
	 */
	public Intent getItemIntent(int id) throws PackageManager.NameNotFoundException {
		int index = idToIndex(id);
		if (actionList != null && actionList.size() > index) {
			return new ActionParser().parseAction(actionList.get(index));
		}
		return null;
	}

	public boolean isEmpty() {

		return childViews == null || childViews.size() == 0;
	}
	/**
	 * Reads the pkgName extra of the parsed action intent; on NameNotFoundException the exception
	 * message becomes the package name, and any other exception gives null.
	 */
	private String getPackageNameFor(String action) {
		String packageName = null;
		try {
			packageName = new ActionParser().parseAction(action)
					.getStringExtra("pkgName");
		} catch (PackageManager.NameNotFoundException e) {
			packageName = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageName;
	}

	

	/**
	 * Counts one trailing gap per column: 2 columns of 305 with 25 spacing give 660, while
	 * addBlock sizes the view itself at 635.
	 */
	public int getBlockWidth(int position) {
		return position >= blocks.size() ? -1 : blocks.get(position).cols
				* (itemWidth + horizontalSpace);
	}

	public void setOnItemKeyEventListener(OnKeyListener listener) {
		itemKeyListener = listener;
	}
	public void setIItemViewLoadOverListener(ItemPackageListener listener) {
		itemLoadListener = listener;
	}
	public void setOnItemFocusChangeListener(OnFocusChangeListener listener) {
		itemFocusListener = listener;
	}

	public void setOnItemClickListener(OnClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Children animate in order, each starting half an animation's duration after the previous
	 * one.
	 */
	public void setAnimation(int resID) {
		AnimationSet animationSet = new AnimationSet(true);
		Animation animation = AnimationUtils.loadAnimation(this.context, resID);
		animationSet.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				animationSet, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		setLayoutAnimation(controller);
	}

	public void setFocusChangedEvent(FocusChangedListener focusIcon) {
		focusChangedListener = focusIcon;
	}
	
	public void setJson(String json){
		this.jsonText=json;
		// The text is a JSON array of the item JSONs that the list overload takes.
		setJson(JSON.parseArray(json, String.class));
	}
	/**
	 * The list must not be null, since buildChildViews iterates it and pairs each entry with a new
	 * action.
	 */
	public void setJson(List<String> jsonList){
		this.jsonList=jsonList;
		actionList = new ArrayList<String>();
		buildChildViews();
		
	}

	/**
	 * createBlock picks the cells and advances the row counts, then the view is built, sized,
	 * given the next id and anchored to placed views. The BlockInfo is kept even when no view is
	 * built, and then the index maps stay unchanged.
	 */
	public FocusLayout addBlock(BlockSize block, String viewName) {
		BlockInfo blockInfo = createBlock(block);
		FocusLayout view = null;
		if (viewFactory == null){
			viewFactory = new ViewParser(context);
			viewFactory.setLoadListener(this);
		}
		// Only blocks spanning at least 2x2 are built with the animated flag set.
		if (blockInfo.rows >= 2 && blockInfo.cols >= 2) {	
			view = viewFactory.buildViewAnimated(viewName, true);
		}else{
			view = viewFactory.buildViewAnimated(viewName, false);
		}
		blocks.add(blockInfo);
		if (view != null) {
			// Spans the columns plus the gaps between them unless the block carries its own size:
			// 2 columns of 305 with 25 spacing give 2 * 305 + 25 = 635.
			int itemWidth = blockInfo.width == 0 ? blockInfo.cols * this.itemWidth
					+ (blockInfo.cols - 1) * horizontalSpace
					: blockInfo.width;
			int itemHeight = blockInfo.height == 0 ? blockInfo.rows
					* this.itemHeight + (blockInfo.rows - 1) * verticalSpace
					: blockInfo.height;
			

			// The id is base plus creation order, which the position maps and idToIndex depend on.
			view.setId(nextItemId++);
			Logger.info("BaseCustomLayout", "the position "+(nextItemId-0x0FFF0100)+" the id is"+view.getId());
			LayoutParams params = new LayoutParams(itemWidth, itemHeight);
			
			// First-column blocks get the left offset plus a scaled 148 margin, later columns one
			// horizontal gap; top-row blocks also get topOffset, and all get one vertical gap
			// above.
			if (blockInfo.indices[0] == 0) {
				params.setMargins(blockInfo.marginLeft + leftOffset + SelsarixApplication.scaleSize(148),
						verticalSpace + blockInfo.marginTop + topOffset,
						blockInfo.marginRight, blockInfo.marginBottom);
			} else if (blockInfo.indices[0] < rows) {
				params.setMargins(blockInfo.marginLeft + leftOffset + SelsarixApplication.scaleSize(148),
						verticalSpace + blockInfo.marginTop,
						blockInfo.marginRight,
						blockInfo.marginBottom);
			} else if (blockInfo.indices[0] % rows == 0) {
				params.setMargins(blockInfo.marginLeft + horizontalSpace,
						verticalSpace + blockInfo.marginTop + topOffset,
						blockInfo.marginRight, 
						blockInfo.marginBottom);
			} else {
				params.setMargins(blockInfo.marginLeft + horizontalSpace,
						verticalSpace + blockInfo.marginTop,
						blockInfo.marginRight,
						blockInfo.marginBottom);
			}
			// The very first block has no anchors and is placed by its margins alone.
			if (itemIdByIndex.size() > 0) {
				// A block not in the top row goes below the cell just above its first cell, or
				// below the id at index - rows when that cell is empty.
				if (blockInfo.indices[0] % rows != 0) {
					if (itemIdByIndex.get(blockInfo.indices[0] - 1) != null) {
						params.addRule(RelativeLayout.BELOW,
								itemIdByIndex.get(blockInfo.indices[0] - 1));
					} else {
						params.addRule(RelativeLayout.BELOW,
								itemIdByIndex.get(blockInfo.indices[0] - rows));
					}
				}
				// Every column after the first sits right of the same row's previous column. If that
				// cell is empty, it sits right of another placed cell of the previous column.
				if (blockInfo.indices[0] - rows >= 0) {
					Integer leftId = itemIdByIndex.get(blockInfo.indices[0] - rows);
					for (int r = 0; leftId == null && r < rows; r++) {
						leftId = itemIdByIndex.get((blockInfo.indices[0] / rows - 1) * rows + r);
					}
					if (leftId != null) {
						params.addRule(RelativeLayout.RIGHT_OF, leftId);
					}
				}
			}
			view.setLayoutParams(params);
			// Records every covered cell, so for a 2x2 block at 0..3 all four indices lead to its
			// id and position.
			for (Integer index : blockInfo.indices) {

				itemIdByIndex.put(index, view.getId());
				blockPositionByIndex.put(index, (nextItemId - 0x0FFF0100 - 1));
				if (index>maxIndex) {
					maxIndex = index;
				}
				// A block touching the bottom row is listed once for a reflection strip.
				if(index % rows == rows-1){
					if(!reflectionIndexes.contains(blockPositionByIndex.get(index)))
						reflectionIndexes.add(blockPositionByIndex.get(index));
				}
			}
		}
		return view;
	}

	/**
	 * Returns the row with the fewest filled columns; ties go to the lowest row, e.g. {1:2, 2:2}
	 * gives 1.
	 */
	private int findMinLineIndex(HashMap<Integer, Integer> map) {
		int flag = map.size();
		for (int i = map.size(); i >= 1; i--) {
			if (map.get(i) <= map.get(flag)) {
				flag = i;
			}
		}
		return flag;
	}

	/**
	 * Picks cells for a span of size.cols by size.rows and advances the counts of the rows it
	 * fills; a null size gives null.
	 */
	public BlockInfo createBlock(BlockSize size) {
		if (size == null) {
			return null;
		}
		BlockInfo result = new BlockInfo();
		int minlineIndex = findMinLineIndex(lineCounts);
		int minlineCount = lineCounts.get(minlineIndex);
		int maxlineIndex = findMaxLineIndex(lineCounts);
		int maxlineCount = lineCounts.get(maxlineIndex);
		
		int cols = size.getCols();
		int rows = size.getRows();
		

		result.flags = new boolean[] { false, false, false, false };
		result.cols = cols;
		result.rows = rows;
		result.indices = new int[cols * rows];

		Logger.debug("BaseCustomLayout", "minLineNum = "+minlineIndex+"; minLineValue = "+minlineCount);
		Logger.debug("BaseCustomLayout", "maxLineNum = "+maxlineIndex+"; maxLineValue = "+maxlineCount);
		// All rows level: start at the first free column from the top row. With rows 2 and counts
		// {1:2, 2:2}, a 1x1 block gets index 2 * 2 = 4 and counts become {1:3, 2:2}; only the rows
		// the block covers, counted from row 1, advance.
		if (maxlineCount == minlineCount) {
			for (int y = 0; y < cols; y++) {
				for (int x = 0; x < rows; x++) {
					result.indices[x + y * rows] = minlineCount * this.rows + y
							* this.rows + x;
				}
			}
			for (int i = 0; i < rows; i++) {
				lineCounts.put(i + 1, minlineCount + cols);
			}
		}else if(lineCounts.size() >= minlineIndex+rows-1 && lineCounts.get(minlineIndex+rows-1) == minlineCount){
			for (int y = 0; y < cols; y++) {
				for (int x = 0; x < rows; x++) {
					result.indices[x + y * rows] = minlineCount * this.rows + minlineIndex -1 + y
							* this.rows + x;
				}
			}
			for (int i = 0; i < rows; i++) {
				lineCounts.put(minlineIndex + i, minlineCount + cols);
			}
		} else {
			for (int y = 0; y < cols; y++) {
				for (int x = 0; x < rows; x++) {
					result.indices[x + y * rows] = maxlineCount * this.rows + y
							* this.rows + x;
				}
			}
			for (int i = 0; i < rows; i++) {
				lineCounts.put(i + 1, maxlineCount + cols);
			}
		}
		return result;
	}
	/**
	 * Built on the thread that creates the layout, so reflection updates run on that thread's
	 * looper.
	 */
	Handler handler = new ReflectionHandler(this);
	/***
	 * 从JSON文本中读取配置信息生成子对象
	 */
	private void buildChildViews() {
		// All state from an earlier build is cleared and ids restart at the base, so positions,
		// ids and grid indices start over.
		blockPositionByIndex.clear();
		itemIdByIndex.clear();
		blocks.clear();
		this.removeAllViews();
		childViews.clear();
		reflectionViews.clear();
		reflectionIndexes.clear();
		itemNumMap = new HashMap<Integer, String>();
		lineCounts.clear();
		for (int r = 1; r <= rows; r++) {
			lineCounts.put(r, 0);
		}
		maxIndex = 0;
		nextItemId = 0x0FFF0100;
		
		int i = 0;
		View lastReflectionView = null;
		nextReflectionId = jsonList.size()+0x0FFF0100;
		for (String item : jsonList) {
			FocusLayout view = null;
			
			// Each item yields the view name, the action kept by position, and a nested layout
			// JSON.
			Root_Node root =Root_Node.parseJObject(item, Root_Node.class);
			String viewName = root.view;
			String layout = root.layout;
			String action =root.action;
			
			actionList.add(action);
			
			Layout_Node layout_Node= Layout_Node.parseJObject(layout, Layout_Node.class);
			String layoutName=layout_Node.getValueName();
			if(layoutName.equals("layout_hall")){
			}
			// the value is read as Layout_Hall whatever its name is
			Layout_Hall layout_Hall = Layout_Hall.parseJObject(layout_Node.value, Layout_Hall.class);
			layout=layout_Hall.layout;
			BlockSize block = new BlockSize(this);
			if (layout == null) {
				block.setRows(1);
				block.setCols(1);
			}else {
				// Read as one digit of columns, one separator character, then one digit of rows,
				// e.g. "2x1" gives 2 columns and 1 row; anything that fails to parse falls back to
				// 1x1.
				String col = layout + " ";
				try {
					block.setCols( Integer.valueOf(col.substring(0, 1)));
					block.setRows(Integer.valueOf(col.substring(2, 3)));	

				} catch (Exception e) {
					block.setRows(1);
					block.setCols(1);
					e.printStackTrace();
				}
			}
			
			view = addBlock(block, viewName);
			childViews.add(view);
			// Listeners set before this build are attached; ones set later reach these views only
			// on the next build.
			view.setOnKeyListener(itemKeyListener);
			view.setOnClickListener(itemClickListener);
			if(focusChangedListener!=null){
				focusChangedListener.attach(view,this.reflectionSize,this.itemFocusListener );
			}
			this.addView(view);
			
			// The strip matches the block's width and is a scaled 100 high; the first strip takes
			// the scaled 148 left margin of the first column, and later ones chain right of the
			// previous strip.
			if(reflectionIndexes.contains(view.getId() - 0x0FFF0100)){
				Logger.debug("BaseCustomLayout", "reflectionMap add "+(view.getId() - 0x0FFF0100));
				FocusLayout reflectionView = new FocusLayout(context);
				reflectionView.setFocusEnabled(false);
				LayoutParams srclayoutParams = (LayoutParams) view.getLayoutParams();
				LayoutParams reflectionParams = new LayoutParams(srclayoutParams.width, SelsarixApplication.scaleSize(100));
				reflectionParams.topMargin = SelsarixApplication.scaleSize(15);
				reflectionParams.rightMargin = horizontalSpace;
				if(lastReflectionView == null){
					reflectionParams.leftMargin = SelsarixApplication.scaleSize(148);
				}else{
					reflectionParams.addRule(RelativeLayout.RIGHT_OF, lastReflectionView.getId());
				}
				reflectionParams.addRule(BELOW,view.getId());
				
				reflectionView.setId(nextReflectionId);
				reflectionView.setLayoutParams(reflectionParams);
				
				this.addView(reflectionView);
				
				ReflectionView rView = new ReflectionView(context,srclayoutParams.width,srclayoutParams.height);
				
				FrameLayout.LayoutParams  reflectionViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				rView.setLayoutParams(reflectionViewLayoutParams);
				reflectionView.addView(rView);
				// Keyed by the block view so ReflectionHandler can find the strip from a loaded
				// view's id.
				reflectionViews.put(view, rView);
				lastReflectionView = reflectionView;
				nextReflectionId++;
			}
			//添加最右侧占位图
			if(i == jsonList.size()-1){
				// Unfocusable, scaled 100x100, and anchored right of the view built last.
				final FocusLayout endViewPlaceHolder = new FocusLayout(context);
				LayoutParams viewParams = new LayoutParams(SelsarixApplication.scaleSize(100), SelsarixApplication.scaleSize(100));
				viewParams.addRule(RelativeLayout.RIGHT_OF, view.getId());
				endViewPlaceHolder.setLayoutParams(viewParams);
				endViewPlaceHolder.setFocusEnabled(false);
				this.addView(endViewPlaceHolder);
			}
			i++;
		}

		// Runs after all views exist, since it pairs each action with childViews by position.
		getAllItemPackageName();

		removeViewsFrom(i);
		this.requestLayout();

	}

	public int getItemNum() {
		int count = 0;
		if (childViews != null) {
			count = childViews.size();
		}
		return count;
	}

	public View getChildView(int index) {
		if (childViews != null && index < childViews.size() && index >= 0) {
			return childViews.get(index);
		}
		return null;
	}


	/**
	 * Detaches childViews from position i onward; the list itself keeps them.
	 */
	private void removeViewsFrom(int i) {

		if (i < childViews.size()) {
			for (; i < childViews.size(); i++) {
				View child = childViews.get(i);
				if (child != null) {
					this.removeView(child);
				}
			}
		}
	}

	/**
	 * An index past the end targets the last child; returns false only when there are no children.
	 */
	public boolean requestChildFocus(int index, boolean isFocus) {
		if (index < childViews.size()) {
			View view = childViews.get(index);
			if (view != null) {
				if (isFocus) {
					view.requestFocus();
				} else {
					view.clearFocus();
				}
			}
		} else {
			if (childViews.size() > 0) {
				if (isFocus) {
					childViews.get(childViews.size() - 1).requestFocus();
				} else {
					childViews.get(childViews.size() - 1).clearFocus();
				}

			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Maps each view id to the package named by its action, skipping null names, then hands the
	 * whole map to the listener.
	 */
	private void getAllItemPackageName() {
		int i = 0;
		for (String action : actionList) {
			String packageName = getPackageNameFor(action);
			View view = childViews.get(i);

			if (packageName != null) {
				itemNumMap.put(view.getId(), packageName);
			}
			i++;
		}
		if (this.itemLoadListener != null) {
			itemLoadListener.onItemPackagesLoaded(itemNumMap);
		}
	}


	@Override
	public void onImageLoaded(View view, Bitmap bitmap) {
		synchronized (this) {
				if(reflectionIndexes.contains(view.getId()-0x0FFF0100)){
					Logger.debug("BaseCustomLayout", "view index = "+(view.getId() - 0x0FFF0100));
					Message msg  = new Message();
					msg.arg1 = view.getId();
					msg.obj  = bitmap;
					handler.sendMessage(msg);
				}
				
		}
		
	}
}
