/*
 * Holds one labelled row value with a view type and a sort order. compareTo casts its argument to
 * GeneralItem and compares by order, so Collections.sort puts the lowest order first.
 */
package com.prirotia.tfutboltv.team_general;

public class GeneralItem implements Comparable {

	private int type;
	
	private String name = "";
	private String value = "";
	private int order;
	
	public GeneralItem(int type) {
		this.type = type;
		// Order starts at -1, so an item never given an order sorts ahead of any item with order 0
		// or higher.
		order = -1;
	}
	
	/**
	 * Ties, such as two items with order 3, compare as 0.
	 */
	public int compareOrder(GeneralItem other) {
		if(this.getOrder() < other.getOrder())
			return -1;
		else if(this.getOrder() == other.getOrder())
			return 0;
		else 
			return 1;
	}
	public String getName() {
		return name;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public int getOrder() {
		return order;
	}	
	
	@Override
	public int compareTo(Object another) {
		return compareOrder((GeneralItem)another);
	}

	public int getType() {
		return type;
	}
}
