/*
 * Contract for an item that reports a title resource id and a position.
 */
package sk.fenvitix.medusa.ui.customview;

public interface INavigable {

    public int getTitleId();
    public int getPosition();
}
