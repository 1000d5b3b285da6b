/*
 * Contract for writing dialog state to a Bundle and reading it back.
 */
package sk.fenvitix.sequoia.ui.dialog;

import android.os.Bundle;

public interface IDialogModel {
	void saveData(Bundle outState);
	void loadData(Bundle inState);
}
