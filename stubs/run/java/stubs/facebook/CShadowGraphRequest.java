// Part of the stand-in for Facebook's server under Robolectric: graph requests the real SDK makes
// are answered by CFacebookServer instead of the network; the SDK's own parsing and callbacks run.
package stubs.facebook;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Answers each request of a batch the way the graph server would, then lets the SDK parse the
 * answer and run the requests' callbacks.
 */
@Implements(GraphRequest.class)
public class CShadowGraphRequest
{
	@Implementation
	@SuppressWarnings("unchecked")
	public static List<GraphResponse> executeBatchAndWait(GraphRequestBatch requests)
	{
		try
		{
			// No access token is checked here, unlike the graph server, which refuses most paths
			// when none is sent.
			String raw;
			if (requests.size() == 1)
			{
				GraphRequest request = requests.get(0);
				raw = CFacebookServer.answer(request.getGraphPath(), request.getParameters()).toString();
			}
			else
			{
				JSONArray batch = new JSONArray();
				for (GraphRequest request : requests)
				{
					JSONObject body = CFacebookServer.answer(request.getGraphPath(), request.getParameters());
					batch.put(new JSONObject().put("code", body.has("error") ? 400 : 200).put("body", body.toString()));
				}
				raw = batch.toString();
			}
			Method parse = GraphResponse.class.getDeclaredMethod("createResponsesFromString", String.class,
					HttpURLConnection.class, GraphRequestBatch.class);
			parse.setAccessible(true);
			List<GraphResponse> responses = (List<GraphResponse>) parse.invoke(null, raw, null, requests);
			Method callbacks = GraphRequest.class.getDeclaredMethod("runCallbacks", GraphRequestBatch.class, List.class);
			callbacks.setAccessible(true);
			callbacks.invoke(null, requests, responses);
			return responses;
		}
		catch (ReflectiveOperationException | JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
