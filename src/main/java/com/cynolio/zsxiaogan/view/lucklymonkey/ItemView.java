/*
 * Contract for a view that switches its look between focused and unfocused.
 */
package com.cynolio.zsxiaogan.view.lucklymonkey;

public interface ItemView {
	void setFocus(boolean b);
}
