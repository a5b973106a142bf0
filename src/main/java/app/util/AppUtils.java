/*
 * Stateless static helpers; the private constructor keeps the class from being instantiated. The
 * conversions wrap API models into app types, parseTrackTime turns colon-separated clock text into
 * seconds, and the rest query platform services and theme resources for the given context.
 */
package app.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import app.model.Image;
import com.solvotro.breakthrough.core.courses.dtos.MediaItem;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest;
import java.util.Collections;

/**
 * The app's small helpers: images, play requests, track times, notification channels and bar
 * heights.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The API image as the app's NetworkImage. */
    public static NetworkImage toNetworkImage(Image image) {
        // Only the URL is carried over; a null image throws NullPointerException here.
        return new NetworkImage(image.getUrl());
    }

    /** A request to play this one item, with its image and purchase flag. */
    public static PlayRequest playRequestOf(MediaItem item) {
        // Wraps the item in an immutable one-item list and reuses its own image and purchase flag
        // for the request.
        return new PlayRequest(Collections.singletonList(item), item.getMediaImage(), item.getHasPurchased());
    }

    /**
     * A track time such as "1:02:05", "12:30" or "95" in seconds. Null, blank or unreadable
     * text gives 0.
     */
    public static int parseTrackTime(String trackTime) {
        if (trackTime == null || trackTime.trim().isEmpty()) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : trackTime.trim().split(":")) {
                // Each part shifts the total one unit left: "1:02:05" gives 1, then 62, then 3725.
                // Any count of parts is accepted, and large totals wrap past the int range without
                // an error.
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException ex) {
            // Reached for empty parts and non-digits: "1::2" or ":30" give 0, but "1:" gives 1
            // because split drops trailing empty strings.
            return 0;
        }
        return seconds;
    }

    /** Creates the notification channel (Android O and later; earlier versions have none). */
    public static void createNotificationChannel(Context context, String channelId, int nameRes, int descriptionRes) {
        // Channels exist only from API 26; calling again with an id that already exists does not
        // create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(nameRes), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(descriptionRes));
            getNotificationManager(context).createNotificationChannel(channel);
        }
    }

    /** The system notification manager. */
    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The theme's action bar (toolbar) height in pixels, 0 when the theme sets none. */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Converts the resolved dimension to pixels for this display; for example a 56dp value
            // at density 3.0 gives 168.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** The status bar height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Activity activity) {
        // Looks the dimension up by name in the platform package; getIdentifier returns 0 when it
        // is absent, and 0 is then returned.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
