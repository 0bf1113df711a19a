/*
 * Immutable award entry holding an id, a name and a value as strings, all fixed once in the
 * constructor.
 */
package com.telrelix.gamecenter.sdk.offline.model;

public class AwardItem {
	private final String id;
	private final String name;
	private final String value;

	public AwardItem(String id, String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
