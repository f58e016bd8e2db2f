package com.prirotia.tfutboltv.a;

/**
 * A followed team; only its id is stored.
 */
public class Follow {

	private int id;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
