/*
 * Collects events and queued API requests, and as each request is taken off the queue it is
 * stamped with SDK details and, for most request kinds, with device metadata, the session's event
 * payload and a batch of events. Events enter directly through addEvent, or through
 * addPendingEvent and later flushPendingEvents, which moves them into the main map with a session
 * attached. addRequest puts requests on a bounded queue and nextRequest blocks on it, so a
 * consumer thread drives dispatch. Both event maps are shared between threads, and steps that must
 * not interleave with batching run under the instance lock.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import sdk.core.SdkState;
import sdk.core.configuration.ConfigurationProvider;
import sdk.core.enums.DeviceKey;
import sdk.core.enums.SdkFlavor;
import sdk.core.support.JsonUtils;
import sdk.core.support.Logger;
import sdk.core.support.StringUtils;

/**
 * EventDispatcher.
 * <p/>
 * Queues requests and collects the events that are sent along with them.
 */
public final class EventDispatcher implements Dispatcher {
  public static final String logTag = Logger.getTag(EventDispatcher.class);

  public final SessionManager sessionManager;
  public final DeviceSource deviceInfo;
  /**
   * Bounded to 1000 entries in the constructor; requests beyond that are dropped by addRequest.
   */
  public final LinkedBlockingQueue<ApiRequest> requestQueue;
  public final ConfigurationProvider preferences;

  /**
   * Events waiting to be batched, keyed by uid; fillRequestMetadata removes them as it batches
   * them.
   */
  public final ConcurrentHashMap<String, AppEvent> events;
  /**
   * Events held back until flushPendingEvents gives them a session and moves them into events.
   */
  public final ConcurrentHashMap<String, AppEvent> pendingEvents;

  public EventDispatcher(
      SessionManager sessionManager,
      DeviceSource deviceInfo,
      ConfigurationProvider preferences) {
    this.sessionManager = sessionManager;
    this.deviceInfo = deviceInfo;

    // With capacity 1000, add throws IllegalStateException on a full queue, so the 1001st
    // unconsumed request is logged and discarded.
    requestQueue = new LinkedBlockingQueue<>(1000);
    this.preferences = preferences;
    events = new ConcurrentHashMap<>();
    pendingEvents = new ConcurrentHashMap<>();
  }

  @Override
  public void addEvent(final AppEvent event) {
    if (event == null) {
      Logger.warn(logTag, "Tried to add null AppboyEvent to dispatch.");
      return;
    }
    events.putIfAbsent(event.getUid(), event);
  }

  @Override
  public void addRequest(ApiTarget apiTarget, ApiRequest request) {
    if (request == null) {
      throw new NullPointerException();
    } else if (SdkState.networkOffline) {
      Logger.info(logTag, "Network requests are offline, not adding request to queue.");
      return;
    }

    // The body is formatted before the try so the same text can be logged whether the add succeeds
    // or the queue is full.
    String requestString = JsonUtils.format(request.getBody());

    try {
      // The target is set before the request becomes visible on the queue, so the consumer never
      // sees it without one.
      request.setApiTarget(apiTarget);
      requestQueue.add(request);
      Logger.verbose(logTag, "Added request to dispatcher with parameters: \n" + requestString, false);
    } catch (IllegalStateException e) {
      Logger.error(logTag, "Could not add request to dispatcher as queue is full. Incoming Request: \n" + requestString, e);
    }
  }

  @Override
  public synchronized void addPendingEvent(final AppEvent event) {
    if (event == null) {
      Logger.warn(logTag, "Tried to add null AppboyEvent to pending dispatch.");
      return;
    }
    pendingEvents.putIfAbsent(event.getUid(), event);
  }

  /**
   * Blocks until a request is queued. Every request gets user id, SDK metadata, version and
   * timestamp; status, tracking, report and profile requests skip device metadata, payload and
   * event batch.
   */
  public ApiRequest nextRequest() {
    try {
      ApiRequest request = requestQueue.take();
      // Holding the lock while filling keeps batching from overlapping with flushPendingEvents.
      synchronized (this) {
        if (request == null) {
          return null;
        }

        addSdkInfo(request);
        if (!(request instanceof StatusRequest
            || request instanceof TrackingRequest
            || request instanceof ReportRequest
            || request instanceof ProfileRequest)) {
          fillRequestMetadata(request);
        }
      }

      return request;
    } catch (Throwable ex) {
      // Rethrows InterruptedException or any other throwable unchanged without this method
      // declaring it.
      throw sneakyThrow(ex);
    }
  }

  /**
   * Requires deviceInfo to be a DeviceDataProvider, otherwise the cast throws ClassCastException.
   * App version name and code are cached on the provider after the first successful PackageInfo
   * read; when PackageInfo is null they stay null and are read again on the next call.
   */
  public void fillRequestMetadata(ApiRequest request) {
    DeviceDataProvider deviceDataProvider = (DeviceDataProvider) deviceInfo;

    String appVersionName = deviceDataProvider.appVersionName;
    if (appVersionName == null) {
      PackageInfo packageInfo = deviceDataProvider.getPackageInfo();
      if (packageInfo != null) {
        appVersionName = packageInfo.versionName;
        deviceDataProvider.appVersionName = appVersionName;
      } else {
        Logger.debug(DeviceDataProvider.TAG, "App version could not be read. Returning null");
        appVersionName = null;
      }
    }
    request.setAppVersion(appVersionName);

    // The flavor is stored as text and upper-cased with Locale.US before enum lookup; a blank
    // value or a name with no matching constant leaves the flavor null.
    String sdkFlavorFromPreferences = preferences.getString("com_appboy_sdk_flavor", null);
    SdkFlavor sdkFlavor = null;
    if (!StringUtils.isNullOrBlank(sdkFlavorFromPreferences)) {
      try {
        sdkFlavor = SdkFlavor.valueOf(sdkFlavorFromPreferences.toUpperCase(Locale.US));
      } catch (Exception e) {
        Logger.error(ConfigurationProvider.TAG, "Exception while parsing stored SDK flavor. Returning null.", e);
      }
    }
    request.setSdkFlavor(sdkFlavor);

    String appVersionCode = deviceDataProvider.appVersionCode;
    if (appVersionCode == null) {
      PackageInfo packageInfo = deviceDataProvider.getPackageInfo();
      if (packageInfo != null) {
        appVersionCode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode) + ".0.0.0";
        deviceDataProvider.appVersionCode = appVersionCode;
      } else {
        Logger.debug(DeviceDataProvider.TAG, "App version code could not be read. Returning null");
        appVersionCode = null;
      }
    }
    request.setAppVersionCode(appVersionCode);

    DeviceCache deviceCache = deviceDataProvider.deviceCache;
    ConfigurationProvider configuration = deviceDataProvider.configurationProvider;
    String osVersion = String.valueOf(Build.VERSION.SDK_INT);

    String carrier;
    // Only resource-not-found and security exceptions fall back to a null carrier; any other
    // exception propagates out of this method.
    try {
      TelephonyManager telephonyManager = (TelephonyManager) deviceDataProvider.context.getSystemService(Context.TELEPHONY_SERVICE);
      int phoneType = telephonyManager.getPhoneType();
      // Only GSM and CDMA phones report a carrier. Any other type gives null.
      if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
        if (phoneType == TelephonyManager.PHONE_TYPE_GSM || phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
          carrier = telephonyManager.getNetworkOperatorName();
        } else {
          Logger.warn(DeviceDataProvider.TAG, "Unknown phone type");
          carrier = null;
        }
      } else {
        carrier = null;
      }
    } catch (Resources.NotFoundException e) {
      Logger.error(DeviceDataProvider.TAG, "Caught resources not found exception while reading the phone carrier name.", e);
      carrier = null;
    } catch (SecurityException e) {
      Logger.error(DeviceDataProvider.TAG, "Caught security exception while reading the phone carrier name.", e);
      carrier = null;
    }

    String model = Build.MODEL;
    String locale = Locale.getDefault().toString();
    String timeZoneId = TimeZone.getDefault().getID();

    WindowManager windowManager = (WindowManager) deviceDataProvider.context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    int rotation = ((WindowManager) deviceDataProvider.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    // Rotations of 90 and 270 degrees are landscape, so width and height are swapped
    boolean landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    int widthPixels = displayMetrics.widthPixels;
    int heightPixels = displayMetrics.heightPixels;
    // Example: metrics of 1080 by 1920 with rotation 90 give "1920x1080"; with rotation 0 they
    // give "1080x1920".
    String resolution = landscape ? heightPixels + "x" + widthPixels : widthPixels + "x" + heightPixels;

    // Starts as enabled and only becomes false when the platform reports it; on API 24 and up a
    // missing NotificationManager also leaves it enabled.
    boolean notificationsEnabled = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      NotificationManager notificationManager = (NotificationManager) deviceDataProvider.context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager != null) {
        notificationsEnabled = notificationManager.areNotificationsEnabled();
      }
    } else {
      // Older platforms: ask NotificationManagerCompat through reflection, defaulting to enabled
      try {
        Method fromMethod = null;
        try {
          fromMethod = Class.forName("androidx.core.app.NotificationManagerCompat").getMethod("from", Context.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
          // looked up again below
        }
        if (fromMethod == null) {
          try {
            fromMethod = Class.forName("androidx.core.app.NotificationManagerCompat").getMethod("from", Context.class);
          } catch (ClassNotFoundException | NoSuchMethodException e) {
            // handled by the null check below
          }
        }
        if (fromMethod != null) {
          Object notificationManagerCompat = null;
          try {
            notificationManagerCompat = fromMethod.invoke(null, deviceDataProvider.context);
          } catch (IllegalAccessException | InvocationTargetException e) {
            // handled by the null check below
          }
          if (notificationManagerCompat != null) {
            Method enabledMethod = null;
            try {
              enabledMethod = notificationManagerCompat.getClass().getMethod("areNotificationsEnabled");
            } catch (NoSuchMethodException e) {
              // handled by the null check below
            }
            if (enabledMethod != null) {
              Object result = null;
              try {
                result = enabledMethod.invoke(notificationManagerCompat);
              } catch (IllegalAccessException | InvocationTargetException e) {
                // handled by the type check below
              }
              if (result instanceof Boolean) {
                notificationsEnabled = (Boolean) result;
              }
            }
          }
        }
      } catch (Exception e) {
        Logger.error(DeviceDataProvider.TAG, "Failed to read notifications enabled state from NotificationManagerCompat.", e);
        notificationsEnabled = true;
      }
    }

    boolean backgroundRestricted;
    // Below API 28, or when the ActivityManager query fails, the device is reported as not
    // background restricted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        backgroundRestricted = ((ActivityManager) deviceDataProvider.context.getSystemService(Context.ACTIVITY_SERVICE))
            .isBackgroundRestricted();
      } catch (Exception e) {
        Logger.error(DeviceDataProvider.TAG, "Failed to collect background restriction information from Activity Manager", e);
        backgroundRestricted = false;
      }
    } else {
      backgroundRestricted = false;
    }

    String googleAdId = deviceDataProvider.sharedPreferences.getString("google_ad_id", null);
    // Tri-state: null when the key was never stored, otherwise the stored boolean.
    Boolean adTrackingEnabled = !deviceDataProvider.sharedPreferences.contains("ad_tracking_enabled") ? null
        : Boolean.valueOf(deviceDataProvider.sharedPreferences.getBoolean("ad_tracking_enabled", true));

    // Fresh metadata is written to the cache and then read back through deviceCache.read(), so the
    // request gets whatever that read returns, which may be null.
    deviceCache.value = new RequestMetadata(configuration, osVersion, carrier, model, locale, timeZoneId, resolution,
        notificationsEnabled, backgroundRestricted, googleAdId, adTrackingEnabled);
    RequestMetadata requestMetadata = (RequestMetadata) deviceDataProvider.deviceCache.read();
    request.setRequestMetadata(requestMetadata);
    // The session manager is told about notification state only when the metadata JSON actually
    // holds the notifications-enabled key.
    if (requestMetadata != null && requestMetadata.getJson().has(DeviceKey.NOTIFICATIONS_ENABLED.key)) {
      sessionManager.handleNotificationsEnabled();
    }
    // Casts the session payload to EventPayload; another type throws ClassCastException.
    request.setEventPayload((EventPayload) sessionManager.getEventPayload());


    EventBatch eventBatch;
    // Up to 32 events are moved out of the map per request, removing each through the values view
    // so it is not batched again; the rest wait for the next request. Example: with 40 events
    // stored, one request takes 32 and the next takes the remaining 8. ConcurrentHashMap's weakly
    // consistent iterator allows this removal while iterating.
    synchronized (this) {
      int maxEvents = 32;
      Collection<AppEvent> eventsCollection = this.events.values();
      final List<AppEvent> eventsList = new ArrayList<>();
      for (AppEvent event : eventsCollection) {
        eventsList.add(event);
        eventsCollection.remove(event);

        Logger.debug(logTag, "Event dispatched: " + event.getEventData() + " with uid: " + event.getUid());

        if (eventsList.size() >= maxEvents) {
          Logger.info(logTag, "Max number of events per dispatch reached: " + maxEvents + " . No more events will be included in this dispatch");
          break;
        }
      }

      // Collecting into a HashSet drops ordering, and events equal by equals collapse to one.
      eventBatch = new EventBatch(new HashSet<>(eventsList));
    }

    request.setEventBatch(eventBatch);
  }

  public final void addSdkInfo(ApiRequest request) {
    // The user id is set only when the provider has one, so an anonymous request keeps whatever
    // user id it already carries.
    if (((DeviceDataProvider) deviceInfo).getUserId() != null) {
      request.setUserId(((DeviceDataProvider) deviceInfo).getUserId());
    }
    request.setSdkMetadata(preferences.getSdkMetadata().metadata);
    // The SDK version is a fixed string, and the timestamp reflects dequeue time rather than
    // enqueue time.
    request.setSdkVersion("5.0.0");
    request.setTimestamp(TimeUtils.currentTime());
  }

  /**
   * Moves all pending events into the event map. Pending events replace events with the same uid.
   */
  @Override
  public synchronized void flushPendingEvents(Session session) {
    // Returns early on an empty pending map, skipping the log and the copy.
    if (pendingEvents.isEmpty()) {
      return;
    }

    Logger.debug(logTag, "Flushing pending events to dispatcher map");
    // Each event gets the session before the move, so batches built afterwards carry it.
    for (AppEvent event : pendingEvents.values()) {
      event.setSession(session);
    }
    events.putAll(pendingEvents);
    pendingEvents.clear();
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
