/*
 * Receives the scroll offset when ParserScrollView detects that horizontal scrolling reached an
 * end.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

public interface OnScrollEndListener {
    public void onScrollEnd(int l);
}
