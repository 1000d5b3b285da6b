package sk.fenvitix.medusa.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackMessage;

/**
 * The Class CFragmentMessageDetail_MembersInjector.
 */
public final class CFragmentMessageDetail_MembersInjector implements MembersInjector<CFragmentMessageDetail> {
	
	/** M rest adapter provider. */
	private final Provider<CRestAdapterMc>					mRestAdapterProvider;
	
	/** M db helper provider. */
	private final Provider<CDatabaseHelper>					mDbHelperProvider;
	
	/** The supertype injector. */
	private final MembersInjector<AFragmentDefaultCallback<IActivityCallbackMessage>>	supertypeInjector;
	
	/**
	 * Instantiates a new c fragment message detail_ members injector.
	 *
	 * @param supertypeInjector the supertype injector
	 * @param mRestAdapterProvider the m rest adapter provider
	 * @param mDbHelperProvider the m db helper provider
	 */
	public CFragmentMessageDetail_MembersInjector(
			MembersInjector<AFragmentDefaultCallback<IActivityCallbackMessage>> supertypeInjector,
			Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mRestAdapterProvider = mRestAdapterProvider;
		this.mDbHelperProvider = mDbHelperProvider;
	}
	
	/* (non-Javadoc)
	 * @see dagger.MembersInjector#injectMembers(java.lang.Object)
	 */
	@Override
	public void injectMembers(CFragmentMessageDetail instance) {
		// Fails early on a null target rather than part-way through injection.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Superclass members are injected first, so subclass fields are set on an object whose
		// base state is already complete.
		supertypeInjector.injectMembers(instance);
		// Each call asks the provider again; whether the same instance comes back depends on how
		// the provider is scoped.
		instance.mRestAdapter = mRestAdapterProvider.get();
		instance.mDbHelper = mDbHelperProvider.get();
	}
	
	/**
	 * Creates the.
	 *
	 * @param supertypeInjector the supertype injector
	 * @param mRestAdapterProvider the m rest adapter provider
	 * @param mDbHelperProvider the m db helper provider
	 * @return the members injector
	 */
	public static MembersInjector<CFragmentMessageDetail> create(
			MembersInjector<AFragmentDefaultCallback<IActivityCallbackMessage>> supertypeInjector,
			Provider<CRestAdapterMc> mRestAdapterProvider, Provider<CDatabaseHelper> mDbHelperProvider) {
		return new CFragmentMessageDetail_MembersInjector(supertypeInjector, mRestAdapterProvider, mDbHelperProvider);
	}
	
}
