/*
 * Value holder for one gallery design row. It is also used for two placeholders, a loading item
 * and an error item, both with id 0 and null text and date. Real items come from create or
 * fromJson, and isReady tells them apart from the placeholders.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignInfo {

    private final long id;
    private final String name;
    private final String description;
    private final int downloads;
    private final int rating;
    private final boolean loading;
    private String author;
    private boolean error;
    private long authorId;
    private int likes;
    private final Date lastUpdated;

    private DesignInfo(long id, String name, String description, String author, long authorId,
            int rating, int downloads, int likes, boolean loading, boolean error, Date lastUpdated) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.downloads = downloads;
        this.rating = rating;
        this.loading = loading;
        this.author = author;
        this.error = error;
        this.authorId = authorId;
        this.likes = likes;
        this.lastUpdated = lastUpdated;
    }

    public static DesignInfo create(long id, String name, String description,
            String author, long authorId, int rating, int downloads, int likes, Date lastUpdated) {
        return new DesignInfo(id, name, description, author, authorId, rating, downloads, likes,
                false, false, lastUpdated);
    }

    /**
     * Marks a page that is still being fetched; DesignLoadCallback puts it first so that
     * canLoadMore waits.
     */
    public static DesignInfo loadingItem() {
        return new DesignInfo(0, null, null, null, 0, 0, 0, 0, true, false, null);
    }

    /**
     * Added by AbstractDesignListAdapter when both the fetched page and the list are empty.
     */
    public static DesignInfo errorItem() {
        return new DesignInfo(0, null, null, null, 0, 0, 0, 0, false, true, null);
    }

    /**
     * Every key except likes is required and throws JSONException when missing; likes defaults to
     * 0, and lastUpdateDate is read as milliseconds since the epoch.
     */
    public static DesignInfo fromJson(JSONObject o) throws JSONException {
        return DesignInfo.create(
                o.getLong("id"),
                o.getString("name"),
                o.getString("description"),
                o.getString("author"),
                o.getLong("userId"),
                o.getInt("rating"),
                o.getInt("numberOfDownloads"),
                o.optInt("likes", 0),
                new Date(o.getLong("lastUpdateDate")));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloads() {
        return downloads;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isError() {
        return error;
    }

    public String getAuthor() {
        return author;
    }

    public long getAuthorId() {
        return authorId;
    }

    /**
     * Placeholders hold a null date, so call this only on ready items, as the click listener does.
     */
    public long getLastUpdated() {
        return lastUpdated.getTime();
    }

    /**
     * True only for items built by create or fromJson.
     */
    public boolean isReady() {
        return !isError() && !isLoading();
    }

    /**
     * Returns the count boxed as an Object; the row text passes it as a string format argument.
     */
    public Object getLikes() {
        return likes;
    }
}
