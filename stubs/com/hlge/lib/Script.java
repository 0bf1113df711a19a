// Stand-in for the game engine: the app script that builds forms by name.
package com.hlge.lib;

public interface Script {
	com.hlge.lib.i.a createForm(String formName);
}
