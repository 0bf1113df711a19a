package com.velbeno.popstar.state.level_model;

/** Event passed to ActionExecCommand.onActionExecCommand; it carries the callback type. */
public class ActionEvent {
	public int type;

	public ActionEvent(int type) {
		this.type = type;
	}
}
