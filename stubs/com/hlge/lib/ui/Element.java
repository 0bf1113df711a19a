// Stand-in for the game engine: component.
package com.hlge.lib.ui;

import com.hlge.lib.b.e;

public class Element extends Component {
	public Element(e parent) {
		super(parent);
	}
}
