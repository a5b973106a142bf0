package a.f.a.d.d0;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import app.di2.SchedulersProvider;
import app.model.Image;
import com.solvotro.breakthrough.core.courses.dtos.MediaItem;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest;
import dagger.internal.Preconditions;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;

/**
 * The merged static holder the callers import: Dagger's checkNotNull, a few Kotlin and Rx
 * helpers, and the app's own small helpers (images, play requests, track times, notification
 * channels, bar heights).
 */
public final class e {

    private e() {
    }

    /** Dagger's Preconditions.checkNotNull with its message. */
    public static <T> T u(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** Kotlin's listOf(element). */
    public static <T> List<T> e0(T element) {
        return Collections.singletonList(element);
    }

    /** Kotlin's Array.contains(element). */
    public static <T> boolean y(T[] array, T element) {
        return Arrays.asList(array).contains(element);
    }

    /** Renders markdown text with the given Markwon configuration. */
    public static CharSequence g0(SpannableConfiguration configuration, String text) {
        return Markwon.markdown(configuration, text);
    }

    /** Subscribes on io and observes on the main thread. */
    public static <T> Maybe<T> h(Maybe<T> source, SchedulersProvider schedulers) {
        return source.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());
    }

    /** Subscribes on io and observes on the main thread. */
    public static <T> Observable<T> i(Observable<T> source, SchedulersProvider schedulers) {
        return source.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());
    }

    /** Subscribes on io and observes on the main thread. */
    public static <T> Single<T> j(Single<T> source, SchedulersProvider schedulers) {
        return source.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());
    }

    /** The API image as the app's NetworkImage. */
    public static NetworkImage F0(Image image) {
        return new NetworkImage(image.getUrl());
    }

    /** A request to play this one item, with its image and purchase flag. */
    public static PlayRequest H0(MediaItem item) {
        return new PlayRequest(Collections.singletonList(item), item.getMediaImage(), item.getHasPurchased());
    }

    /**
     * A track time such as "1:02:05", "12:30" or "95" in seconds. Null, blank or unreadable
     * text gives 0.
     */
    public static int V(String trackTime) {
        if (trackTime == null || trackTime.trim().isEmpty()) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : trackTime.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException ex) {
            return 0;
        }
        return seconds;
    }

    /** Creates the notification channel (Android O and later; earlier versions have none). */
    public static void A(Context context, String channelId, int nameRes, int descriptionRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(nameRes), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(descriptionRes));
            Q(context).createNotificationChannel(channel);
        }
    }

    /** The system notification manager. */
    public static NotificationManager Q(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The theme's action bar (toolbar) height in pixels, 0 when the theme sets none. */
    public static int U(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** The status bar height in pixels, 0 when the system does not say. */
    public static int A0(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
