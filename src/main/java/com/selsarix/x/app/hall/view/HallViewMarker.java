/*
 * Single-method interface for hall views that take a data object through setData.
 */
package com.selsarix.x.app.hall.view;

/**
 * 大厅中视图标记接口
 */
public interface HallViewMarker {
	void setData(Object data);
}
