package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;

import sk.fenvitix.medusa.utils.CConstant;

/**
 * Fragment working with points passed in arguments.
 *
 */
public abstract class AFragmentPoints extends AFragmentDefault
{
	/** POINTS */
	protected int mPoints;

	/**
	 * Get bundle with points.
	 * @param customPoints custom points prize
	 * @return bundle with custom prize points
	 */
	public static Bundle getBundlePoints(int customPoints) {
		Bundle points = new Bundle();
		// onActivityCreated must read this same key.
		points.putInt("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS", customPoints);
		return points;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Bundle args = getArguments();
		if (args != null)
		{
			mPoints = args.getInt("sk.fenvitix.medusa.KEY_ARGUMENT_POINTS", CConstant.KEY_POINTS_INVALID);
		}

		// -1 marks a missing key and sends the user back. Without arguments, mPoints keeps its
		// value, which is 0 on a new instance.
		if (mPoints == CConstant.KEY_POINTS_INVALID)
		{
			performBackPress();
		}
	}
}
