// Stand-in for the game engine: Config under its short name.
package com.hlge.lib;

public class g_2 extends Config {
}
