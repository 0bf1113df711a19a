// Stand-in for the game engine: panel of named components.
package com.hlge.lib.view;

import com.hlge.lib.display.Component;

public class Panel extends Component {
	public Panel(Component parent) {
		super(parent);
	}
}
