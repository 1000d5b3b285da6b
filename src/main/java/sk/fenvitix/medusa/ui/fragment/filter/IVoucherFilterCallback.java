/*
 * Lets a caller read or change the voucher filter and a sticky element's visibility.
 */
package sk.fenvitix.medusa.ui.fragment.filter;

public interface IVoucherFilterCallback
{
	EVoucherFilter getFilter();

	void setFilter(EVoucherFilter filter, boolean scrollToStart);

	void setStickyVisible(boolean visible);
}
