/*
 * One menu entry: a label, a drawable resource icon and a selected flag. MenuAdapter colours a row
 * from isSelect, so setSelect shows on the next redraw.
 */
package com.pelrino.sport.object;

/**
 * One row of the sliding menu.
 */
public class Menu {
	private String name;
	private int icon;
	private boolean select;

	public Menu(String name, int icon, boolean select) {
		this.name = name;
		this.icon = icon;
		this.select = select;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
