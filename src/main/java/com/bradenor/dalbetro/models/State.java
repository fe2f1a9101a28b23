/*
 * Holds a numeric id and a name, set directly or through the two-argument constructor.
 */
package com.bradenor.dalbetro.models;

public class State {
	public
	int id;
	public
	String name;

	public State(){

	}

	public State(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

}
