// Stand-in for the game engine (tween library): base tween.
package aurelienribon.tweenengine;

public abstract class a_2<T> {
}
