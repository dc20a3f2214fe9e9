package app.link;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

/**
 * Obsługuje konkretny link.
 */
public abstract class LinkHandler {
    /**
     * @param uri    URI linka
     * @param attrs  atrybuty linka
     * @param extras dodatkowe dane linka
     */
    public abstract void handle(Uri uri, Map attrs, JSONObject extras);
}
