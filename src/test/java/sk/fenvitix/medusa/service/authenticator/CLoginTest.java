package sk.fenvitix.medusa.service.authenticator;

import org.junit.Test;

import sk.fenvitix.medusa.AAppTest;
import sk.fenvitix.medusa.ui.activity.CActivityFacebook;
import sk.fenvitix.medusa.ui.activity.CActivityLogin;
import sk.fenvitix.medusa.ui.activity.CActivityMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CLoginTest extends AAppTest
{
	@Test
	public void loginAddsAccountOpensMainAndSyncsData()
	{
		CActivityLogin login = launch();
		typeCredentials(login, "jan@example.com", "secret1");

		assertEquals("jan@example.com", account().name);
		assertTrue(login.isFinishing());
		assertNotNull(open(login, CActivityMain.class));
		assertEquals(1, count("t_user", "c_email = ?", "jan@example.com"));
		assertEquals(5, count("t_operation", null));
	}
}
