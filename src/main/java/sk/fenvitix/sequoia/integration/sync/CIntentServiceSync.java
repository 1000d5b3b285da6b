package sk.fenvitix.sequoia.integration.sync;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Intent service class that allow to run sync action in background. Modular service that allow to run all ASyncCommand object out od sync process.
 */
public class CIntentServiceSync extends IntentService
{
    /** The Constant TAG. */
    public static final String TAG = "CIntentServiceSync";

    /** The Constant ACTION_SYNC. */
    public static final String ACTION_SYNC = "sk.fenvitix.action.sync";

    /** The Constant KEY_SYNC_COMMAND. */
    public static final String KEY_SYNC_COMMAND = "sk.fenvitix.key.sync_command";

    /**
     * Instantiates a new c intent service sync.
     */
    public CIntentServiceSync()
    {
        super("CIntentServiceSync");
    }

    /*
     * (non-Javadoc)
     * @see android.app.IntentService#onHandleIntent(android.content .Intent)
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        // An intent with no action, or with any action other than ACTION_SYNC, is ignored.
        if (ACTION_SYNC.equals(intent.getAction()))
        {
            Bundle bundle = intent.getBundleExtra(KEY_SYNC_COMMAND);
            if (bundle != null)
            {
                ASyncCommand command = ASyncCommand.newInstanceFromBundle(bundle);
                if (command != null)
                {
                    // needSync is never set back to true, so the loop body runs exactly once.
                    boolean needSync = true;
                    while (needSync)
                    {
                        needSync = false;

                        try
                        {
                            // Null resolver, provider client and sync result are passed here, so a
                            // command run through this service must tolerate all three being null.
                            command.sync(this, null, null, null);
                        }
                        catch (SQLException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            // Every failure is only printed. Nothing is broadcast and nothing is
                            // retried.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
